/*
 * Draws a month of day cells from a list of CalendarNumBean. Each cell shows the bean's number
 * text and gets a blue rounded background when the bean is marked as recorded. The constructor
 * fixes the item count to the number of days in the month current at that moment. The list must
 * therefore hold at least that many beans, and entries past that count are never bound.
 */
package com.evnotro.htfapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.htfapp.R;
import com.evnotro.htfapp.model.CalendarNumBean;

import java.util.Calendar;
import java.util.List;

public class RecordCalendarAdapter extends RecyclerView.Adapter<RecordCalendarAdapter.ViewHolder> {

    //上下文
    private Context context;
    //集合
    private List<CalendarNumBean> mCalendarlist;
    //最大天数
    private int maxDay = 30;
    public RecordCalendarAdapter(Context context, List<CalendarNumBean> list) {
        this.context = context;
        // 获取Calendar
        Calendar calendar = Calendar.getInstance();
        // 获取当月最大天数
        maxDay = calendar.getActualMaximum(Calendar.DATE);
        this.mCalendarlist = list;
    }

    @Override
    public RecordCalendarAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        //view
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_record_calendar, parent, false);
        return new RecordCalendarAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordCalendarAdapter.ViewHolder holder, final int position) {
        CalendarNumBean calendarNumBean = mCalendarlist.get(position);
        holder.tv_record_calendar.setText(calendarNumBean.getNum());
        // A number of -1 marks a filler cell. INVISIBLE rather than GONE keeps the cell's space,
        // so the cells after it do not shift.
        if("-1".equals(calendarNumBean.getNum())){
            holder.tv_record_calendar.setVisibility(View.INVISIBLE);
        }else{
            holder.tv_record_calendar.setVisibility(View.VISIBLE);
        }
        
        // Both branches set the visibility and the background explicitly, so a recycled cell drops
        // the state left by its previous bean.
        if(calendarNumBean.isRecord()){
            holder.tv_record_calendar.setBackgroundResource(R.drawable.shape_roundadc_blue);
        }else{
            holder.tv_record_calendar.setBackgroundResource(R.color.white);
        }

    }

    @Override
    public int getItemCount() {
            return maxDay;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tv_record_calendar;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tv_record_calendar = view.findViewById(R.id.tv_record_calendar);
        }

        @Override
        public String toString() {
            return super.toString() + " ''";
        }
    }
}
