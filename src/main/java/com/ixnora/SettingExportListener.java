package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.xqyy.AppConnect;

import java.io.File;

/**
 * Confirm handler for a points-based unlock. When the static Setting.updatePoints is at least 100,
 * it spends 100 points through AppConnect and stores a value under transformat5 in the Transformat
 * preferences. If external storage is mounted, it also writes a value through writeFile. It then
 * clears the route preference summary and starts RouteManager. With fewer points it only shows a
 * long toast.
 */
class SettingExportListener implements DialogInterface.OnClickListener
{

    final Setting setting;

    SettingExportListener(Setting setting1)
    {
        setting = setting1;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        // updatePoints is a static field, so its value is shared by all Setting instances and is
        // read here as it stands.
        if(Setting.updatePoints >= 100)
        {
            // spend 100 points and record the unlock in preferences and on external storage
            AppConnect.getInstance(setting).spendPoints(100, setting);
            android.content.SharedPreferences sharedpreferences = setting.getSharedPreferences("Transformat", 0);
            // The string from readHexSegment is parsed in base 16 (for example "1a" gives 26) and
            // then combined with expectedValue.
            int k = Integer.parseInt(setting.readHexSegment(setting.hexStart, setting.hexEnd), 16);
            File file = Environment.getExternalStorageDirectory();
            android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("transformat5", String.valueOf(k + setting.expectedValue));
            editor.commit();
            Intent intent;
            // "mounted" is the value of Environment.MEDIA_MOUNTED. Without mounted storage, the
            // file step is skipped but the activity still starts.
            if(Environment.getExternalStorageState().equals("mounted"))
            {
                File file1 = new File((new StringBuilder(String.valueOf(file))).append("/.AndroidSys").toString());
                // The directory is created only when the data file does not exist yet. mkdirs on a
                // directory that already exists just returns false.
                if(!new File((new StringBuilder(String.valueOf(file))).append("/.AndroidSys/").append(setting.dataFileName).toString()).exists())
                    file1.mkdirs();
                try
                {
                    setting.writeFile(setting.dataFileName, String.valueOf(setting.expectedValue * setting.scaleFactor));
                }
                catch(Exception exception)
                {
                    // A write failure is only printed, so the flow still goes on to clear the
                    // summary and open RouteManager.
                    exception.printStackTrace();
                }
            }
            setting.routePreference.setSummary("");
            intent = new Intent();
            intent.setClass(setting, RouteManager.class);
            setting.startActivity(intent);
        }else
        {
            Toast.makeText(setting, 0x7f090009, 1).show();
        }
    }
}
