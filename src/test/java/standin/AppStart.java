package standin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The starts: opens an app's first screen under Robolectric and prints what it shows. */
public final class AppStart {
    private AppStart() {
    }

    /** Creates the activity the intent names, follows the screens it hands on to at once, and prints the last. */
    public static Activity launch(Intent intent) throws Exception {
        Activity activity = null;
        for (int hops = 0; intent != null && hops < 5; hops++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(activity);
            StandIns.await(() -> true);
            intent = activity.isFinishing() ? shadow.getNextStartedActivity() : null;
        }
        print(activity);
        return activity;
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + " (title: " + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0)
                line.append(" \"").append(text.getText()).append('"');
            else if (text.getHint() != null)
                line.append(" (hint \"").append(text.getHint()).append("\")");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                print(group.getChildAt(i), indent + "  ");
        }
    }
}
