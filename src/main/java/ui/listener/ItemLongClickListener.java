package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表项长按事件
 *
 */
public interface ItemLongClickListener {

    /**
     * 接口回调
     *
     * @param adapter  列表对象
     * @param view     列表项 View
     * @param pos      列表项索引
     */
    boolean onItemLongClick(@NonNull BaseQuickAdapter adapter,
                            @NonNull View view,
                            int pos);
}
