/*
 * Binds a list of GiftModel entries to adapter rows. Each row shows the entry's icon, name and
 * price and reflects its isSelect flag. A click on a row forwards this adapter's groupId and the
 * row position to an optional InAppGiftDialog. The dialog is supplied after construction through
 * the chainable setDialog, and until then clicks do nothing.
 */
package app.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.common.ImageLoader
import com.bumptech.glide.request.RequestOptions
import com.elbevo.chat.data.model.message.GiftModel
import com.elbevo.chat.uikit.chat.ui.InAppGiftDialog
import com.netease.nim.uikit.R

class GiftAdapter(
    private val mContext: Context,
    private val giftInfos: List<GiftModel>,
    private val groupId: Int
) : BaseAdapter() {

    override fun getCount(): Int {
        return giftInfos.size;
    }

    override fun getItem(position: Int): Any {
        return giftInfos[position];
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so position 3 yields 3L.
        return position.toLong();
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // A recycled row is reused as it is. Only when convertView is null is a new row inflated,
        // taking its layout params from viewGroup without being added to it.
        val convertView =
            convertView ?: LayoutInflater.from(mContext).inflate(
                2131558514,
                viewGroup,
                false
            );

        val gift = giftInfos[position];

        // The !! asserts turn a missing child view into a NullPointerException.
        val rlayItem = convertView.findViewById<LinearLayout>(R.id.rlayItem)!!;
        val iconIv = convertView.findViewById<ImageView>(R.id.ivIcon)!!;
        val tvName = convertView.findViewById<TextView>(R.id.tvName)!!;
        val tvPrice = convertView.findViewById<TextView>(R.id.tvPrice)!!;

        // Every field is rebound on each call because a recycled row still holds the previous
        // entry's values.
        rlayItem.setSelected(gift.isSelect);
        ImageLoader.loadUrlWith(iconIv, gift.icon, options);
        tvName.setText(gift.name);
        tvPrice.setText(gift.price);
        convertView.setTag(R.id.gift_tag, gift);

        // The listener reads dialog at click time, so a dialog set after the row was bound is
        // still used.
        rlayItem.setOnClickListener {
            dialog?.selectGift(groupId, position)
        };
        return convertView;
    }

    private var dialog: InAppGiftDialog? = null;

    fun setDialog(dialog: InAppGiftDialog?): GiftAdapter {
        this.dialog = dialog;
        return this;
    }

    companion object {
        /**
         * Shared by all adapter instances; the gift icon serves both as placeholder and on load
         * error.
         */
        private val options: RequestOptions =
            RequestOptions().placeholder(R.mipmap.ic_gift)
                .error(R.mipmap.ic_gift);
    }
}
