package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * 列表项子 View 单击事件
 *
 */
public interface ItemChildClickListener extends OnItemChildClickListener {
    /**
     * 接口回调
     *
     * @param adapter  列表对象 Adapter
     * @param view     列表项子 View
     * @param pos      列表项索引
     */
    void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                          @NonNull View view,
                          int pos);
}
