/*
 * Checks that GetJsonResults copies the first articleList entry of the panel JSON into
 * WebradioConfig's public static fields. It also checks that a JSON lacking one key, or a fetch
 * that cannot connect, changes none of them. Expected values come from stubs/servers/panel.json,
 * and an unchanged config is shown by comparing a name=value dump of every public field taken
 * before and after.
 */
package com.calteto.streampanel.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteto.streampanel.AppTestBase;
import com.calteto.streampanel.config.WebradioConfig;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** The station panel's JSON overwrites WebradioConfig, all keys or none. */
public class GetJsonResultsTest extends AppTestBase {

    private static JSONObject panel() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/servers/panel.json")), "UTF-8"));
    }

    private static String config() throws Exception {
        StringBuilder all = new StringBuilder();
        // Each field is read with a null target, which works only for static fields.
        for (Field f : WebradioConfig.class.getFields()) {
            all.append(f.getName()).append('=').append(f.get(null)).append('\n');
        }
        return all.toString();
    }

    private static void fetch(String url) throws Exception {
        // Waits up to 15 seconds for the background part, then drains the main looper so that
        // onPostExecute has applied its result before the asserts run.
        new GetJsonResults().execute(url).get(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void panelJsonOverwritesTheConfig() throws Exception {
        JSONObject keys = panel().getJSONArray("articleList").getJSONObject(0);
        // Seeded with a value the panel must replace, so a skipped update makes the assert below
        // fail.
        WebradioConfig.RadioStreamserverUrl20 = "icy://example.org/old";
        fetch(WebradioConfig.RadioPanelJsonURL);
        assertEquals(keys.getString("setradio"), WebradioConfig.RadioName);
        assertEquals(keys.getString("seturlfacebook"), WebradioConfig.RadioFacebookURL);
        assertEquals(keys.getString("setoptactivatewebradio3"), WebradioConfig.RadioStreamserverChannel3);
        assertEquals(keys.getString("setappstreamserverurl20"), WebradioConfig.RadioStreamserverUrl20);
        assertEquals(keys.getString("setappradionamenumber2"), WebradioConfig.RadioNameNumber2);
        assertEquals(keys.getString("setradioitemnameoverus"), WebradioConfig.RadioDescriptionItemName);
        assertEquals(keys.getString("setradioitemnamewishbox"), WebradioConfig.RadioMusicboxItemName);
        assertEquals(keys.getString("setradioitemnameimprint"), WebradioConfig.RadioImpressumItemName);
    }

    @Test
    public void jsonMissingOneKeyLeavesTheConfig() throws Exception {
        JSONObject json = panel();
        json.getJSONArray("articleList").getJSONObject(0).remove("setappradionamenumber10");
        String before = config();
        // Feeds the edited JSON straight to onPostExecute, with no network involved.
        new GetJsonResults().onPostExecute(json.toString());
        assertEquals(before, config());
    }

    @Test
    public void failedFetchLeavesTheConfig() throws Exception {
        String before = config();
        // Port 1 on loopback normally refuses the connection, which gives a failed fetch with no
        // outside server.
        fetch("http://127.0.0.1:1/panel.json");
        assertEquals(before, config());
    }
}
