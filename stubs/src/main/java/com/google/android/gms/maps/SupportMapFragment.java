// Stand-in for Google Maps Android API v2 SupportMapFragment (old getMap() API): a light panel listing the markers' titles instead of map tiles.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private TextView label;

    public SupportMapFragment() {
    }

    /**
     * Unlike the real fragment, whose getMap() gives null until its map view is ready, this stub
     * makes a map on the first call, even with no view; the map's callback redraws the label.
     */
    public synchronized GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(new Runnable() {
                @Override
                public void run() {
                    showMarkers();
                }
            });
        }
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(0xFFDDE8EE);
        label = new TextView(inflater.getContext());
        label.setTextColor(0xFF263238);
        int padding = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        frame.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        showMarkers();
        return frame;
    }

    @Override
    public void onDestroyView() {
        label = null;
        super.onDestroyView();
    }

    private void showMarkers() {
        final TextView view = label;
        if (view == null) {
            return;
        }
        StringBuilder text = new StringBuilder("Map");
        GoogleMap shown = getMap();
        for (Marker marker : shown.markers) {
            text.append(text.length() == 3 ? ": " : ", ").append(marker.getTitle());
        }
        if (!shown.polylines.isEmpty()) {
            text.append(" (").append(shown.polylines.size()).append(" routes)");
        }
        final String value = text.toString();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.setText(value);
        } else {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setText(value);
                }
            });
        }
    }
}
