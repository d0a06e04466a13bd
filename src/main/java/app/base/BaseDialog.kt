package app.base

import android.app.Dialog
import android.content.Context
import com.elbevo.chat.R

/**
 * Base of the app's small centred dialogs: no title, transparent window background.
 */
open class BaseDialog(context: Context) : Dialog(context, R.style.CenterDialogStyle)
