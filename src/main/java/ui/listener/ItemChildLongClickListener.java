package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表项子 View 长按事件
 *
 */
public interface ItemChildLongClickListener {
    /**
     * 接口回调
     *
     * @param adapter  列表对象
     * @param view     列表项子 View
     * @param pos      列表项索引
     */
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter,
                                 @NonNull View view,
                                 int pos);
}
