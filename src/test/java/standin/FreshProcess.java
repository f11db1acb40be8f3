package standin;

import android.media.AudioRecord;

import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.util.LogoutHelper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs before every test (Robolectric plugin, listed in META-INF/services): all tests of a JVM share
 * the apps' static state, so each test starts as after a logout of the previous test's user (the
 * app's own LogoutHelper), with a new EventBus and prompt player (no listeners of earlier screens), an empty task queue,
 * no answers to the homework app's earlier requests (Volley would hand them to the main looper while the next test starts),
 * an empty external storage, and a microphone that delivers sound at its real rate (Robolectric's
 * reads return at once, so recorder threads left running fill the memory).
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                return realTime(record, size, size);
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                return realTime(record, size * 2, size);
            }
        });
        ReflectionHelpers.setStaticField(com.caldario.libs.audio.player.AudioPromptPlayer.class, "instance", null);
        ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        // the homework task queue's database, like the apps' other ones, is the new application's (no tasks of earlier tests)
        ReflectionHelpers.setStaticField(com.caldario.zuoyelib.utils.taskmanager.database.TaskDao.class, "dbHelper", null);
        Object requests = ReflectionHelpers.getStaticField(com.caldario.zuoyelib.request.RequestManager.class, "instance");
        if (requests != null)
            ReflectionHelpers.<com.android.volley.RequestQueue>getField(requests, "requestQueue").cancelAll(request -> true);
        if (XiXinApplication.getAppContext() != null) {
            LogoutHelper.logout(false, XiXinApplication.getAppContext());
        }
        StandIns.clearStorage();
    }

    private static int realTime(AudioRecord record, int bytes, int result) {
        try {
            Thread.sleep(bytes * 1000L / Math.max(1, record.getSampleRate() * record.getChannelCount() * 2));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
