/*
 * Shows the entries of the info string array as an expandable list with every group opened.
 * onViewCreated reads an optional card from the arguments. populateInfo then turns each text into
 * a Label, and bindList hands the list and that card to an ExpandableInfoAdapter.
 */
package app.card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quarovex.R;
import com.quarovex.common.activity.MainActivity;

import app.adapter.detail.ExpandableInfoAdapter;
import app.fragment.BaseFragment;
import app.model.Label;
import app.model.stampcard.StampCard;
import app.ui.binding.FragmentInfoBinding;

import java.util.ArrayList;

public class InfoFragment extends BaseFragment{

    /**
     * Set from the "cardDetailData" argument. It stays null when that key is absent and is passed
     * to the adapter as it is.
     */
    private StampCard cardDetail;
    private FragmentInfoBinding binding;
    private ArrayList<Label> items = new ArrayList<Label>();
    private ExpandableInfoAdapter adapter;

    private void populateInfo() {

        String[] infoTexts = this.getResources().getStringArray(R.array.info);
        // The list is cleared and refilled in place so the adapter keeps a valid reference and a
        // repeated call does not append the texts twice.
        items.clear();

        for (int i = 0; i < infoTexts.length; i++) {
            Label item = new Label();
            item.text = infoTexts[i];
            items.add(item);
        }
        binding.infoList.setChildDivider(this.getResources().getDrawable(R.color.transparent));
        // setPadding takes pixels, so the 20 is not scaled by screen density.
        binding.infoList.setPadding(20, 0, 20, 0);
        bindList();
    }

    private void bindList() {

        // The adapter is created once; on later calls only a notify is needed, because the same
        // list object was changed.
        if (adapter == null) {
            adapter = new ExpandableInfoAdapter(activity, items, cardDetail);
            binding.infoList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // With three info texts, groups 0, 1 and 2 are expanded after every bind.
        for(int i=0; i < items.size(); i++)
        {
            // This expand the Groups
            binding.infoList.expandGroup(i);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.info), false);
        // The binding is reused, so a view recreated from the back stack keeps the same inflated
        // layout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_info, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, InfoFragment.class.getSimpleName(), InfoFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            if (data.containsKey("cardDetailData")) {
                cardDetail = data.getParcelable("cardDetailData");
            }
        }
        populateInfo();

    }

}
