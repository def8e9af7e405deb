/*
 * Wraps one framework RunningTaskInfo and reports the package name and app label of the task's top
 * activity.
 */
package uk.co.jalmevik.b4a.activitymanager;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("RunningTaskInfo")
public class RunningTaskInfo extends AbsObjectWrapper<android.app.ActivityManager.RunningTaskInfo> {
    
    /**
     * Leaves the wrapped object unset until setObject is called.
     */
    public RunningTaskInfo() {}
    
    public RunningTaskInfo(android.app.ActivityManager.RunningTaskInfo pRunningTaskInfo) {
        setObject(pRunningTaskInfo);
    }
    
    public String GetApplicationName(BA pBA) {
        
        final PackageManager mPackageManager = pBA.context.getPackageManager();
        
        // This text is returned when the package cannot be found; the exception is printed, not
        // thrown.
        String mApplicationName = "APPLICATION_NAME_NOT_FOUND";
        
        try {
            // The label comes from the application info of the top activity's package.
            mApplicationName =  mPackageManager.getApplicationLabel(
            mPackageManager.getApplicationInfo(
                getObject().topActivity.getPackageName(), PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            
            e.printStackTrace();
        }
        return mApplicationName;
    }
    
    public String GetPackageName() {
        
        return getObject().topActivity.getPackageName();
    }
}
