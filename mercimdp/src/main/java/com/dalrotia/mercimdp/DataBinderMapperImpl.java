/*
 * Maps layout ids to data binding classes for this module and hands every other lookup to the
 * mappers of its dependencies. Its own id table starts empty and both lookup methods return null,
 * so binding results must come from the mappers listed in collectDependencies.
 */
package com.dalrotia.mercimdp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 *  <p>Data binding mapper of the app module, delegating to the mappers of its dependencies.</p>
 *
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutIdMap = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Lists the base adapters mapper followed by the second module's mapper, with the list
        // sized for those two entries.
        ArrayList<DataBinderMapper> resultMapper = new ArrayList<>(2);
        resultMapper.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        resultMapper.add(new com.dalrotia.amadeuscheckout.DataBinderMapperImpl());
        return resultMapper;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id with no entry, so the tag check runs only for ids
        // stored in the table.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read, which avoids an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
