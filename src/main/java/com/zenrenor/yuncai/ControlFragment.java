/*
 * Control panel fragment that treats ten radio buttons as one gear scale and sends gear and step
 * commands through the hosting MainActivity. init orders the buttons so that a button's index plus
 * one is its gear. Each button's listener keeps only one button checked by unchecking the previous
 * index held in selectBtn. showStartModel fills in the person's details and picks a default gear,
 * while setBlueStatus and electricityCount update the status views from outside.
 */
package com.zenrenor.yuncai;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.clj.fastble.data.BleDevice;
import com.zenrenor.yuncai.databinding.FragmentControlBinding;
import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.send.Send;
import com.zjy.simplemodule.base.fragment.BindingFragment;

public class ControlFragment extends BindingFragment<FragmentControlBinding> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public static ControlFragment newInstance() {

        Bundle args = new Bundle();

        ControlFragment fragment = new ControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RadioButton[] buttons;
    private int adjustment = 4;

    @Override
    public int layoutId() {
        return R.layout.fragment_control;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters: index 0 is btnB5 for gear 1, index 4 is btnB1 for gear 5, index 5 is
        // btnA1 for gear 6, and index 9 is btnA5 for gear 10.
        buttons = new RadioButton[]{
                binding.btnB5,
                binding.btnB4,
                binding.btnB3,
                binding.btnB2,
                binding.btnB1,
                binding.btnA1,
                binding.btnA2,
                binding.btnA3,
                binding.btnA4,
                binding.btnA5};
    }

    @Override
    public void initEvent() {
        binding.btnDown.setOnClickListener(this);
        binding.btnUp.setOnClickListener(this);
        binding.electricityCount.setOnClickListener(this);
        binding.blueStatus.setOnClickListener(this);
        binding.age.setOnClickListener(this);
        binding.name.setOnClickListener(this);

        for (int i = 0; i < buttons.length; i++) {
            final int position = i;
            buttons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking the previous button fires this listener again with isChecked
                    // false, which this check ignores, so each selection sends only one gear
                    // command.
                    if (isChecked) {
                        buttons[selectBtn].setChecked(false);
                        selectBtn = position;
                        send(Send.attGlasses().gear().data(new byte[]{(byte) (position + 1)}));
                    }
                }
            });
        }

    }

    @Override
    public void initData() {

    }

    public void showStartModel() {
        StartModel startModel = SimpleApplication.getStartModel();
        if (startModel != null) {
            boolean hasCheck = false;
            for (RadioButton button : buttons) {
                hasCheck = button.isChecked();
                if (hasCheck) break;
            }
            // Index 5 is btnA1, so when no gear has been chosen yet this checks gear 6, and that
            // button's listener sends the gear.
            if (!hasCheck) buttons[5].setChecked(true);

            binding.name.setText(startModel.name);
            binding.age.setText(startModel.age + "岁");
            binding.sex.setText(startModel.sex);
        }
    }

    public void electricityCount(int count) {
        binding.electricityCount.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                if (adjustment < 7) {
                    adjustment++;
                    send(Send.attGlasses().adjustment().data(new byte[]{(byte) adjustment}));
                }
                break;
            case R.id.btn_down:
                if (adjustment > 1) {
                    adjustment--;
                    send(Send.attGlasses().adjustment().data(new byte[]{(byte) adjustment}));
                }
                break;
            // This case and the age and name cases return with no action, which skips the level
            // label update below.
            case R.id.electricity_count:

                return;

            case R.id.age:
                return;
            case R.id.name:
                return;

            // Hands the tap to MainActivity.check and also returns before the level label update.
            case R.id.blue_status:
                ((MainActivity) getSelfActivity()).check();
                return;
        }
        binding.level.setText(String.valueOf(adjustment - 4));
    }

    /**
     * Index into buttons of the currently checked button; it starts at 1, which is btnB4.
     */
    private int selectBtn = 1;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stays 1 if no button id matches checkedId. For a match at index i, the gear is i + 1 and
        // only that button is left checked.
        int gear = 1;

        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].getId() == checkedId) {
                gear = i + 1;
                if (!buttons[i].isChecked()) buttons[i].setChecked(true);
            } else {
                if (buttons[i].isChecked()) buttons[i].setChecked(false);
            }
        }

        send(Send.attGlasses().gear().data(new byte[]{(byte) gear}));
    }

    /**
     * Requires the fragment to be hosted by MainActivity, since the cast fails otherwise.
     */
    private void send(byte[] data) {
        ((MainActivity) getSelfActivity()).send(data);
    }

    public void setBlueStatus(boolean status, BleDevice device) {
        binding.blueStatus.setImageResource(status ? R.mipmap.icon_lany : R.mipmap.icon_lany1);
        // device is read only when status is true, so it may be null on a disconnect.
        binding.bleName.setText(status ? device.getName() : "");
    }
}
