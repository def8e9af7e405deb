/*
 * Static helpers that build launch intents and list or stop other apps' processes through
 * Android's ActivityManager and PackageManager, returning results wrapped for B4A. The intent
 * helpers put a new Intent into an IntentWrapper. GetRunningTasks turns each framework task record
 * into the RunningTaskInfo wrapper.
 */
package uk.co.jalmevik.b4a.activitymanager;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.util.List;

@BA.Version(0.01f)
@BA.ShortName("ActivityManager")
@BA.Author("Library Developer")

public class ActivityManager {

    public static IntentWrapper GetLaunchIntentForLauncher() {
        
        // The HOME category selects the home screen app, and NEW_TASK lets it start from a context
        // that is not an activity.
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_HOME);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        IntentWrapper mIntentWrapper = new IntentWrapper();
        mIntentWrapper.setObject(mIntent);
        return mIntentWrapper;
    }
    
    public static IntentWrapper GetLaunchIntentForPackage(String PackageName) {
        
        Intent mIntent = BA.applicationContext.getPackageManager().getLaunchIntentForPackage(PackageName);
        // PackageManager returns null for a package with no launcher activity; this turns that
        // case into an exception that names the package.
        if (mIntent == null)
            throw new android.content.ActivityNotFoundException("No launch intent for package " + PackageName);
        // CLEAR_TOP closes activities above an existing instance of the target in its task instead
        // of stacking a new one.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        IntentWrapper mIntentWrapper = new IntentWrapper();
        mIntentWrapper.setObject(mIntent);
        return mIntentWrapper;
    }
    
    public static RunningTaskInfo[] GetRunningTasks(BA pBA) {
        
        final android.app.ActivityManager mActivityManager =
            (android.app.ActivityManager)pBA.context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        
        final List<android.app.ActivityManager.RunningTaskInfo> mRunningTaskInfos =
            mActivityManager.getRunningTasks(Integer.MAX_VALUE);
        
        RunningTaskInfo[] b4aRunningTaskInfos = new RunningTaskInfo[mRunningTaskInfos.size()];
        
        for (int i = 0; i < b4aRunningTaskInfos.length; i++) {
            
            b4aRunningTaskInfos[i] = new RunningTaskInfo(mRunningTaskInfos.get(i));
        }
        return b4aRunningTaskInfos;
    }
    
    public static void KillBackgroundProcesses(BA pBA, String PackageName)  {
        
        BA.Log("Killing processes '" + PackageName + "'");
        
        final android.app.ActivityManager mActivityManager =
            (android.app.ActivityManager)pBA.context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        
        // Android requires the KILL_BACKGROUND_PROCESSES permission for this call.
        mActivityManager.killBackgroundProcesses(PackageName);
    }
    
}
