/*
 * Shows two confirm/cancel dialogs built the same way, one for app permissions and one for
 * location services. When the given message is blank, a string resource is shown instead. Confirm
 * opens the matching settings screen and then dismisses the dialog, while cancel only dismisses
 * it.
 */
package app.event

import android.content.Context
import app.ui.common.ConfirmCancelDialog
import app.util.DeviceInfo
import app.util.StringUtils
import com.chat.base.R

class PermissionDialogs(
    private val context:Context ) {
    fun showPermissionDialog(strMsg:String?){
        val exceptionDlg=ConfirmCancelDialog(this.context)
        // The caller's text is used only when StringUtils.isNotBlank accepts it. Null or blank
        // text falls back to the generic enable-permission string.
        exceptionDlg.setContent(if(StringUtils.isNotBlank(strMsg)) strMsg else this.context.getString(R.string.permission_please_enable))
        exceptionDlg.setAffirm(this.context.getString(R.string.permission_go_to_setting)){
            // 跳转到权限设置页面
            DeviceInfo.openAppSettings(this.context)
            // The dialog is dismissed after settings are opened, so it is gone when the user
            // returns.
            exceptionDlg.dismiss();
        }
        exceptionDlg.setCancel(this.context.getString(R.string.permission_not_open_for_now)){
            exceptionDlg.dismiss()
        }
        exceptionDlg.show();
    }

    fun showLocationDialog(strMsg:String?){
        val exceptionDlg=ConfirmCancelDialog(this.context)
        // The fallback here is the location-services message rather than the permission one.
        exceptionDlg.setContent(if(StringUtils.isNotBlank(strMsg)) strMsg else this.context.getString(R.string.permission_please_turn_on_location_services))
        exceptionDlg.setAffirm(this.context.getString(R.string.permission_go_to_setting)){
            // 跳转到系统位置服务设置页面
            DeviceInfo.openLocationSettings(this.context)
            exceptionDlg.dismiss()
        }
        exceptionDlg.setCancel(this.context.getString(R.string.permission_not_open_for_now)){
            exceptionDlg.dismiss()
        }
        exceptionDlg.show();
    }
}
