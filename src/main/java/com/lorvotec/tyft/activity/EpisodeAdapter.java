package com.lorvotec.tyft.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvotec.tyft.model.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A null list becomes an empty list, so getCount never fails on null.
 */
class EpisodeAdapter extends BaseAdapter {

    private List<VideoInfo> items;
    final PlayerActivity activity;

    EpisodeAdapter(PlayerActivity playeractivity, List<VideoInfo> list) {
        super();
        activity = playeractivity;
        if (list == null)
            list = new ArrayList<VideoInfo>();
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * 根据条目获取数据
     *
     * @param i
     * @return VideoInfo 返回指定位置的数据
     */
    public VideoInfo getEpisode(int i) {
        return items.get(i);
    }

    public Object getItem(int i) {
        return getEpisode(i);
    }

    /**
     * The position is the id, so ids are not stable when the list changes.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view reuses the holder stored in its tag; a new view gets a fresh holder.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder = new ViewHolder(this);
        VideoInfo ti = getEpisode(i);
        String s = ti.getEpisode();
        if (view == null) {
            // Inflated with a null parent, so layout params from the XML root are not applied.
            view = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
            viewholder.titleView = (TextView) view.findViewById(R.id.tv_title);
            viewholder.chargeView = (TextView) view.findViewById(R.id.tv_free_charge);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // For episode "3" the title reads "第3集".
        viewholder.titleView.setText("第" + s + "集");
        // Status 2 shows red "unpay", status 1 green "payed", any other status green "free".
        if (ti.getStatus() == 2) {
            viewholder.chargeView.setTextColor(Color.RED);
            viewholder.chargeView.setText(R.string.unpay);
        } else if (ti.getStatus() == 1) {
            viewholder.chargeView.setTextColor(Color.GREEN);
            viewholder.chargeView.setText(R.string.payed);
        } else {
            viewholder.chargeView.setTextColor(Color.GREEN);
            viewholder.chargeView.setText(R.string.free);
        }
        // The tag is set again every time, so the next recycle finds this holder.
        view.setTag(viewholder);
        return view;
    }

}
