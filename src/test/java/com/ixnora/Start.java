/*
 * Builds activities under Robolectric so their screens can be inspected outside a device. The
 * activity comes from the activity property, or else from the launcher query; if the first
 * launcher class cannot be loaded, it uses every declared activity whose class can. show builds
 * each one, prints its view tree through print and draws the decor view into a PNG.
 */
package com.ixnora;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's start: launches the manifest's MAIN/LAUNCHER activity (or the activity named by
 * -Dactivity=..., as `am start -n` would) under Robolectric, prints what its screen shows and
 * writes a PNG of it to target/. Run it with the README's start command; it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        List<String> names = new ArrayList<>();
        String asked = System.getProperty("activity", "");
        if (!asked.isEmpty()) {
            // A leading "." is resolved against the package, as in manifest short names:
            // ".Setting" becomes the package name plus ".Setting".
            names.add(asked.startsWith(".") ? pkg + asked : asked);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            for (ResolveInfo r : pm.queryIntentActivities(main, 0)) {
                names.add(r.activityInfo.name);
            }
            // Only the first launcher is tested for loadability; if no launcher resolves, get(0)
            // throws before any activity is shown.
            if (!loadable(names.get(0))) {
                System.out.println("The launcher " + names.get(0) + " is not in the build; opening the activities that are.");
                names.clear();
                PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                for (ActivityInfo a : info.activities) {
                    if (loadable(a.name)) {
                        names.add(a.name);
                    }
                }
            }
        }
        for (String name : names) {
            // asSubclass throws ClassCastException for a class that is not an Activity, which
            // stops the run before any later names are shown.
            show(Class.forName(name).asSubclass(Activity.class));
        }
    }

    private static boolean loadable(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void show(Class<? extends Activity> cls) throws Exception {
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Runs posted work, such as adapters filling lists, before the tree is printed and drawn.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName() + " (title: " + activity.getTitle() + ")");
        print(root, "  ");
        // A decor view that was never laid out reports 0, which createBitmap rejects, so 480×800
        // is used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream throws if target does not exist
        // there.
        File png = new File("target", "screen-" + cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen written to " + png.getPath());
    }

    private static void print(View v, String indent) {
        // Invisible and gone views are skipped along with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Only ids in the app's package range (above 0x7f000000) get an entry name; framework ids
        // are not looked up.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        } else if (v.getContentDescription() != null) {
            line.append(" [").append(v.getContentDescription()).append(']');
        }
        // A view is printed only if it has an app id or is a TextView; other containers are still
        // walked.
        if (v.getId() > 0x7f000000 || v instanceof TextView) {
            System.out.println(line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Children of a printed view are indented one step further, while children of an
                // unprinted container keep its indent, so nesting follows only the lines actually
                // shown.
                print(g.getChildAt(i), v.getId() > 0x7f000000 || v instanceof TextView ? indent + "  " : indent);
            }
        }
    }
}
