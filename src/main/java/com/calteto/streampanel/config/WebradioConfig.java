/*
 * Holds every station setting as a public static, non-final String, so any code can reassign one
 * and the next read anywhere in the process sees the new value. Feature switches are strings that
 * the readers compare with "YES" or "NO", not booleans. ChatPage, ForegroundService and
 * LastFMCover read these fields directly. A reader that copies a value once, such as ChatPage's
 * URL field, keeps the old value in instances made before a reassignment.
 */
package com.calteto.streampanel.config;

/**
 * The station's settings. GetJsonResults overwrites them at run time with the station panel's
 * JSON. The stream URLs, RadioPanelJsonURL and LastFmApiURL point at the stand-in servers in
 * stubs/ on this machine; change them, and the other values, for a real station.
 */
public class WebradioConfig {

    public static String RadioAppID = "com.calteto.streampanel";
    /**
     * ForegroundService uses this as the notification title and as the name of its notification
     * channel, which the user sees in the system notification settings.
     */
    public static String RadioName = "Calteto FM";
    public static String RadioPanelJsonURL = "http://127.0.0.1:8765/panel.json";
    public static String RadioIsPlaying = "Playing";
    public static String RadioWasStopped = "Stopped";

    /**
     * Title and Desc pairs are display text. ChatPage puts RadioChatTitle and RadioChatDesc into
     * the drawer header when it is created, so a later change shows only in pages opened
     * afterwards.
     */
    public static String RadioDescriptionTitle = "About us";
    public static String RadioDescriptionDesc = "Calteto FM plays the best music around the clock.";
    public static String RadioModeratorTitle = "Moderators";
    public static String RadioModeratorDesc = "The voices of Calteto FM";
    public static String RadioModeratorURL = "https://www.example.org/moderators";
    public static String RadioFacebookTitle = "Facebook";
    public static String RadioFacebookDesc = "Calteto FM on Facebook";
    public static String RadioFacebookURL = "https://www.facebook.com/caltetofm";
    public static String RadioFacebookAppURL = "123456789012345";
    public static String RadioGooglePlusURL = "https://plus.google.com/+CaltetoFM";
    public static String RadioGooglePlusTitle = "Google+";
    public static String RadioGooglePlusDesc = "Calteto FM on Google+";
    public static String RadioTwitterTitle = "Twitter";
    public static String RadioTwitterDesc = "Calteto FM on Twitter";
    public static String RadioTwitterURL = "https://twitter.com/caltetofm";
    public static String RadioTwitterAppURL = "caltetofm";
    public static String RadioImpressumTitle = "Imprint";
    public static String RadioImpressumDesc = "Who runs Calteto FM";
    public static String RadioImpressumURL = "https://www.example.org/imprint";
    public static String RadioWebsiteTitle = "Website";
    public static String RadioWebsiteDesc = "www.example.org";
    public static String RadioWebsiteURL = "https://www.example.org/";
    public static String RadioMusicboxTitle = "Wish box";
    public static String RadioMusicboxDesc = "Wish for a song";
    public static String RadioMusicboxURL = "https://www.example.org/wishbox";
    public static String RadioMusicplanURL = "https://www.example.org/musicplan";
    public static String RadioMusicplanTitle = "Music plan";
    public static String RadioMusicplanDesc = "What plays when";
    public static String RadioNewsURL = "https://www.example.org/news";
    public static String RadioNewsTitle = "News";
    public static String RadioNewsDesc = "News from Calteto FM";
    /**
     * ChatPage copies this into its URL field when the activity object is constructed and loads
     * that copy into its WebView.
     */
    public static String RadioChatURL = "https://www.example.org/chat";
    public static String RadioChatTitle = "Chat";
    public static String RadioChatDesc = "Talk with the listeners";
    /**
     * The privacy entry has no ShowItem or RenameItem switch, so ChatPage leaves its drawer item
     * in place with the layout's title.
     */
    public static String RadioPrivacyURL = "https://www.example.org/privacy";

    public static String RadioSplashscreenUrl = "https://www.example.org/splash.png";
    public static String RadioSplashscreenSlogan = "Calteto FM - your music, all day";

    /**
     * This is the chooser title when a page shares one of the RadioSharingText strings as plain
     * text. ChatPage reads RadioSharingTextChatPage at the moment the share action is picked, so
     * the value current at that moment is what gets sent.
     */
    public static String RadioShareWithTitle = "Share with";
    public static String RadioSharingTextMainActivity = "I am listening to Calteto FM: https://www.example.org/";
    public static String RadioSharingTextDescriptionPage = "About Calteto FM: https://www.example.org/";
    public static String RadioSharingTextFacebookPage = "Calteto FM on Facebook: https://www.facebook.com/caltetofm";
    public static String RadioSharingTextGooglePlusPage = "Calteto FM on Google+: https://plus.google.com/+CaltetoFM";
    public static String RadioSharingTextImpressumPage = "Calteto FM imprint: https://www.example.org/imprint";
    public static String RadioSharingTextModeratorPage = "The moderators of Calteto FM: https://www.example.org/moderators";
    public static String RadioSharingTextTwitterPage = "Calteto FM on Twitter: https://twitter.com/caltetofm";
    public static String RadioSharingTextWebsitePage = "Calteto FM: https://www.example.org/";
    public static String RadioSharingTextMusicboxPage = "Wish for a song on Calteto FM: https://www.example.org/wishbox";
    public static String RadioSharingTextMusicplanPage = "The Calteto FM music plan: https://www.example.org/musicplan";
    public static String RadioSharingTextNewsPage = "News from Calteto FM: https://www.example.org/news";
    public static String RadioSharingTextChatPage = "Chat with Calteto FM: https://www.example.org/chat";

    /**
     * Visibility switches for drawer entries. ChatPage hides an entry only when its value is
     * exactly "NO". It renames an entry only when this switch and the matching RenameItem are both
     * exactly "YES". Any other text, such as "yes" or "", leaves the entry visible with the
     * layout's own title.
     */
    public static String RadioNewsShowItem = "YES";
    public static String RadioDescriptionShowItem = "YES";
    public static String RadioModeratorShowItem = "YES";
    public static String RadioMusicplanShowItem = "YES";
    public static String RadioMusicboxShowItem = "YES";
    public static String RadioChatShowItem = "YES";
    public static String RadioFacebookShowItem = "YES";
    public static String RadioGooglePlusShowItem = "YES";
    public static String RadioTwitterShowItem = "YES";
    public static String RadioWebsiteShowItem = "YES";
    public static String RadioImpressumShowItem = "YES";

    /**
     * ChatPage adds a banner ad only when this value equals "XXX", the string it tests for. With
     * "NO", no ad view is created and the plain WebView id is used.
     */
    public static String RadioAdmobActivate = "NO";
    public static String RadioAdmobSize = "SMART_BANNER";
    /**
     * ChatPage passes this to MobileAds.initialize and also sets it as the banner's ad unit id.
     */
    public static String RadioAdmobUnitId = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Rename switches. A RenameItem of "YES" takes effect only when the entry's ShowItem is also
     * "YES". Home is the exception: it has no ShowItem and is renamed on its own flag alone.
     */
    public static String RadioHomeRenameItem = "NO";
    public static String RadioNewsRenameItem = "NO";
    public static String RadioDescriptionRenameItem = "NO";
    public static String RadioModeratorRenameItem = "NO";
    public static String RadioMusicplanRenameItem = "NO";
    public static String RadioMusicboxRenameItem = "NO";
    public static String RadioChatRenameItem = "NO";
    public static String RadioFacebookRenameItem = "NO";
    public static String RadioGooglePlusRenameItem = "NO";
    public static String RadioTwitterRenameItem = "NO";
    public static String RadioWebsiteRenameItem = "NO";
    public static String RadioImpressumRenameItem = "NO";
    public static String RadioSettingsRenameItem = "NO";

    /**
     * These titles are applied by the rename switches above. For example, RadioChatShowItem "YES"
     * together with RadioChatRenameItem "YES" makes ChatPage label the chat entry with
     * RadioChatItemName instead of the menu resource's title.
     */
    public static String RadioHomeItemName = "Home";
    public static String RadioNewsItemName = "News";
    public static String RadioDescriptionItemName = "About us";
    public static String RadioModeratorItemName = "Moderators";
    public static String RadioMusicplanItemName = "Music plan";
    public static String RadioMusicboxItemName = "Wish box";
    public static String RadioChatItemName = "Chat";
    public static String RadioFacebookItemName = "Facebook";
    public static String RadioGooglePlusItemName = "Google+";
    public static String RadioTwitterItemName = "Twitter";
    public static String RadioWebsiteItemName = "Website";
    public static String RadioImpressumItemName = "Imprint";
    public static String RadioSettingsItemName = "Settings";

    /**
     * These addresses use the icy scheme, which java.net.URL has no built-in handler for. new
     * URL(...) on them throws MalformedURLException unless a handler for that scheme is
     * registered.
     */
    public static String RadioStreamserverUrl = "icy://127.0.0.1:8765/stream/1";
    public static String RadioStreamserverUrl2 = "icy://127.0.0.1:8765/stream/2";
    public static String RadioStreamserverUrl3 = "icy://127.0.0.1:8765/stream/3";
    public static String RadioStreamserverUrl4 = "icy://127.0.0.1:8765/stream/4";
    public static String RadioStreamserverUrl5 = "icy://127.0.0.1:8765/stream/5";
    public static String RadioStreamserverUrl6 = "icy://127.0.0.1:8765/stream/6";
    public static String RadioStreamserverUrl7 = "icy://127.0.0.1:8765/stream/7";
    public static String RadioStreamserverUrl8 = "icy://127.0.0.1:8765/stream/8";
    public static String RadioStreamserverUrl9 = "icy://127.0.0.1:8765/stream/9";
    public static String RadioStreamserverUrl10 = "icy://127.0.0.1:8765/stream/10";
    public static String RadioStreamserverUrl11 = "icy://127.0.0.1:8765/stream/11";
    public static String RadioStreamserverUrl12 = "icy://127.0.0.1:8765/stream/12";
    public static String RadioStreamserverUrl13 = "icy://127.0.0.1:8765/stream/13";
    public static String RadioStreamserverUrl14 = "icy://127.0.0.1:8765/stream/14";
    public static String RadioStreamserverUrl15 = "icy://127.0.0.1:8765/stream/15";
    public static String RadioStreamserverUrl16 = "icy://127.0.0.1:8765/stream/16";
    public static String RadioStreamserverUrl17 = "icy://127.0.0.1:8765/stream/17";
    public static String RadioStreamserverUrl18 = "icy://127.0.0.1:8765/stream/18";
    public static String RadioStreamserverUrl19 = "icy://127.0.0.1:8765/stream/19";
    public static String RadioStreamserverUrl20 = "icy://127.0.0.1:8765/stream/20";

    /**
     * YES/NO switches exist only for channels 2 to 10. Channel 1 and the addresses numbered 11 to
     * 20 have no switch in this class.
     */
    public static String RadioStreamserverChannel2 = "YES";
    public static String RadioStreamserverChannel3 = "YES";
    public static String RadioStreamserverChannel4 = "NO";
    public static String RadioStreamserverChannel5 = "NO";
    public static String RadioStreamserverChannel6 = "NO";
    public static String RadioStreamserverChannel7 = "NO";
    public static String RadioStreamserverChannel8 = "NO";
    public static String RadioStreamserverChannel9 = "NO";
    public static String RadioStreamserverChannel10 = "NO";

    /**
     * Display names for channels 2 to 10, numbered the same way as the channel switches and stream
     * addresses. Channel 1 has no entry here.
     */
    public static String RadioNameNumber2 = "Calteto Rock";
    public static String RadioNameNumber3 = "Calteto Jazz";
    public static String RadioNameNumber4 = "Calteto Chill";
    public static String RadioNameNumber5 = "Calteto Classic";
    public static String RadioNameNumber6 = "Calteto Dance";
    public static String RadioNameNumber7 = "Calteto Country";
    public static String RadioNameNumber8 = "Calteto Oldies";
    public static String RadioNameNumber9 = "Calteto Talk";
    public static String RadioNameNumber10 = "Calteto Kids";

    /**
     * Holds the Last.fm API key text. LastFMCover URL-encodes whatever key it is given into the
     * api_key parameter.
     */
    public static String LastFm = "YOUR_LASTFM_API_KEY";
    /**
     * LastFMCover uses this as the base of its requests and appends "?method=track.getInfo" and
     * the rest directly, so this value must end with the path and contain no query string.
     */
    public static String LastFmApiURL = "http://127.0.0.1:8765/2.0/";
}
