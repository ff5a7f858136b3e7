/*
 * Shows a borderless two-button dialog and reports which button was pressed. newInstance
 * constructs and shows it. onCreate then inflates the layout, sizes the window and wires both
 * buttons to onClick. onClick dismisses the dialog and calls the matching listener. Listeners are
 * read at click time, so the fluent setters can be called after newInstance has shown the dialog.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.yj.hcrjhcs.vivo.R;

public class ExitDialog extends Dialog implements View.OnClickListener {
    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;

    public ExitDialog(Context context) {
        this(context, R.style.dialogStyle);
    }

    public ExitDialog(Context context, int theme) {
        super(context, theme);
    }

    private void initView() {
        View cancelView = findViewById(R.id.btnCancel);
        View confirmView = findViewById(R.id.btnConfirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    public static ExitDialog newInstance(Context context) {
        ExitDialog dialog = new ExitDialog(context);
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs; if no listener is set, a click only
        // closes it.
        dismiss();
        if (view.getId() == R.id.btnCancel) {
            if (onCancelListener != null) {
                onCancelListener.onCancel();
            }
        } else if (view.getId() == R.id.btnConfirm){
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // An empty ColorDrawable is transparent, replacing the theme's window background.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_layout);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is three quarters of Utils.getScreenHeight; for example, 1080 gives 810 pixels.
        // Height keeps the layout's own value.
        layoutParams.width = (int)(Utils.getScreenHeight(getContext()) * 0.75);
        window.setAttributes(layoutParams);

        initView();
    }

    public ExitDialog setConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
        return this;
    }

    /**
     * Takes ExitDialog.OnCancelListener, so it overloads Dialog's setOnCancelListener rather than
     * overriding it, and returns this for chaining.
     */
    public ExitDialog setOnCancelListener(OnCancelListener cancelListener) {
        onCancelListener = cancelListener;
        return this;
    }
}
