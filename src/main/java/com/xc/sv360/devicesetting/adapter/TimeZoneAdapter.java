/*
 * Keeps two posIds. currentPosId is fixed at construction and marks the zone the device uses, for
 * getCurrentPosIdIndex. finalPosId starts equal to it and follows each tap. getView draws the
 * check mark from finalPosId, and decides on the letter header by comparing each entry's letter
 * with the previous one. The list therefore has to be sorted by letter for each header to appear
 * once. updateListView swaps the list but keeps the selection, even when the new list lacks the
 * selected entry.
 */
package com.xc.sv360.devicesetting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hs.smart.bean.device.CountryZone;
import com.xc.sv360.devicesetting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Time zone list of the time zone setting page, grouped by index letter (a letter header on the
 * first entry of each letter). Tapping an entry selects its posId and tells the listener; the
 * selection is what getFinalPosId and getFinalTimeZoneOffset return.
 */
public class TimeZoneAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Replaced by updateListView, but never null, since null input becomes an empty list.
     */
    private List<CountryZone> list;
    private final int currentPosId;
    private int finalPosId;
    /**
     * Stays null while posId matches no entry of the starting list, until an entry is tapped.
     */
    private String finalTimeZoneOffset;
    private final TimeZoneListener listener;

    public TimeZoneAdapter(Context context, List<CountryZone> list, int posId, TimeZoneListener listener) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
        this.currentPosId = posId;
        this.finalPosId = posId;
        this.listener = listener;
        // Looks up the offset of the starting posId. If posIds repeat, the first match wins.
        for (CountryZone zone : this.list) {
            if (zone.getPosId() == posId) {
                finalTimeZoneOffset = zone.getTimeZoneOffset();
                break;
            }
        }
    }

    public void updateListView(List<CountryZone> list) {
        // Turning null into an empty list lets getCount and the loops skip null checks. The
        // selection is left as it was.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    /**
     * Index of the entry the device uses now, 0 when it is not in the list.
     */
    public int getCurrentPosIdIndex() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPosId() == currentPosId) {
                return i;
            }
        }
        // Row 0 is also what an empty list returns.
        return 0;
    }

    public int getFinalPosId() {
        return finalPosId;
    }

    public String getFinalTimeZoneOffset() {
        return finalTimeZoneOffset;
    }

    /**
     * Index of the first entry whose letter starts with the given character, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letter = list.get(i).getLetter();
            // Only the first character counts, upper-cased. So letter "b" matches section 'B'
            // (66), and "Be" matches it too. Null or empty letters never match.
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CountryZone getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its four views in a holder stored as the tag, and a recycled row reads
        // them back instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time_zone, parent, false);
            holder = new ViewHolder();
            holder.letter = convertView.findViewById(R.id.timeZoneLetterTv);
            holder.name = convertView.findViewById(R.id.timeZoneNameTv);
            holder.offset = convertView.findViewById(R.id.timeZoneOffsetTv);
            holder.check = convertView.findViewById(R.id.timeZoneCheckIv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CountryZone zone = list.get(position);
        String letter = zone.getLetter();
        // With letters A, A, B, headers show on rows 0 and 2 only. A null letter always shows its
        // own header.
        boolean firstOfLetter = position == 0 || letter == null
                || !letter.equals(list.get(position - 1).getLetter());
        holder.letter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        holder.letter.setText(letter);
        holder.name.setText(zone.getCountry());
        holder.offset.setText(zone.getTimeZoneOffset());
        // INVISIBLE keeps the mark's space, so checked and unchecked rows line up the same.
        holder.check.setVisibility(zone.getPosId() == finalPosId ? View.VISIBLE : View.INVISIBLE);
        // Set again on every bind, so a recycled row acts on the zone it shows now.
        convertView.setOnClickListener(v -> {
            finalPosId = zone.getPosId();
            finalTimeZoneOffset = zone.getTimeZoneOffset();
            // Redraws every row so the check moves to the tapped entry, then tells the listener.
            // Tapping the checked entry again still redraws and notifies.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelect(finalPosId);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView letter;
        TextView name;
        TextView offset;
        ImageView check;
    }

    public interface TimeZoneListener {
        void onSelect(int posId);
    }
}
