import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.badlogic.androidgames.framework.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts one of the game's activities as a device would and lets it run for a while:
 * mvn -B -q test -Dtest=Launch [-Dactivity=com.game.myengine.PopStar] [-Dseconds=10]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        // Sends log output to the console so the run can be followed.
        ShadowLog.stream = System.out;
        String name = System.getProperty("activity", "com.ralrifen.myPopStar");
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // Runs the main looper's queued work over that much simulated time, five seconds unless
        // -Dseconds is given.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
        // Throws ClassCastException if the started activity is not a Game.
        System.out.println("current screen: " + ((Game) activity).getCurrentScreen().getClass().getName());
    }
}
