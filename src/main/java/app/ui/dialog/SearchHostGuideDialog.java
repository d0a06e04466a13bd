/*
 * A dialog showing a message and a confirm button; tapping confirm notifies an optional listener,
 * then closes the dialog. setMessage works right after construction, because the binding is
 * inflated in the constructor.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.elbevo.chat.databinding.SearchHostGuideDialogBinding;

import app.base.BaseDialog;

public class SearchHostGuideDialog extends BaseDialog {
    public SearchHostGuideDialogBinding binding;
    public OnConfirmListener listener;

    public SearchHostGuideDialog(@NonNull Context context) {
        super(context);

        binding = SearchHostGuideDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.confirmText.setOnClickListener(this::onConfirmClicked);
    }

    private void onConfirmClicked(View view) {
        // The listener is optional; without one, confirm only dismisses the dialog.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public void setMessage(String message) {
        binding.messageText.setText(message);
    }

    /**
     * Replaces any earlier listener; only the most recently set one is notified.
     */
    public void setOnClickListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
