/*
 * Screen that binds to ControlService and turns button presses into command bytes sent through the
 * service's binder. init binds the service, and once it is connected the binder is stored and
 * handed this activity through its init method. The click and radio handlers then pass each
 * command to binder.send. A step counter moves between 1 and 7 and is shown as an offset from 4,
 * and two radio groups pick one of ten gears. onDestroy unbinds.
 */
package com.zenrenor.yuncai;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RadioGroup;

import com.zenrenor.yuncai.databinding.ActivityControlBinding;
import com.zenrenor.yuncai.send.Send;
import com.zjy.simplemodule.base.activity.VMBindingActivity;

public class ControlActivity extends VMBindingActivity<ControlViewModel, ActivityControlBinding> implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Null until onServiceConnected runs; the handlers dereference it, so they rely on the
     * connection having completed first.
     */
    private ControlService.ControlBinder binder;

    /**
     * Step value kept within 1..7; it starts at 4, the middle value, which the label shows as 0.
     */
    private int adjustment = 4;
    private boolean isConnect = false;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (ControlService.ControlBinder) service;
            binder.init(getSelf());
            isConnect = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isConnect = false;
        }
    };


    @Override
    public int layoutId() {
        return R.layout.activity_control;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Intent intent = new Intent(getApplicationContext(), ControlService.class);
        // BIND_AUTO_CREATE starts the service if it is not running, so binding alone brings it up.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void initEvent() {
        binding.btnGreenGroup.setOnCheckedChangeListener(this);
        binding.btnRedGroup.setOnCheckedChangeListener(this);
        binding.btnDown.setOnClickListener(this);
        binding.btnUp.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_up:
                if (adjustment < 7) {
                    adjustment++;
                    binder.send(Send.attGlasses().adjustment().data(new byte[]{(byte) adjustment}));
                }
                break;
            case R.id.btn_down:
                if (adjustment > 1) {
                    adjustment--;
                    binder.send(Send.attGlasses().adjustment().data(new byte[]{(byte) adjustment}));
                }
                break;
        }
        // Runs after either button, even at a limit where nothing was sent; for example,
        // adjustment 6 shows 2 and adjustment 1 shows -3.
        binding.level.setText(String.valueOf(adjustment - 4));
    }

    // Green buttons select gears 1-5, red buttons gears 6-10
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int gear;
        if (group == binding.btnGreenGroup) {
            // btn_b_2 to btn_b_5 give 2 to 5. Any other id gives 1.
            switch (checkedId) {
                case R.id.btn_b_2:
                    gear = 2;
                    break;
                case R.id.btn_b_3:
                    gear = 3;
                    break;
                case R.id.btn_b_4:
                    gear = 4;
                    break;
                case R.id.btn_b_5:
                    gear = 5;
                    break;
                default:
                    gear = 1;
                    break;
            }
        } else {
            // The cases fall through on purpose, and each later case adds one more. So btn_a_4
            // passes through three increments to reach 9, btn_a_2 gives 7, and any other id keeps
            // 6.
            gear = 6;
            switch (checkedId) {
                case R.id.btn_a_5:
                    gear++;
                case R.id.btn_a_4:
                    gear++;
                case R.id.btn_a_3:
                    gear++;
                case R.id.btn_a_2:
                    gear++;
                    break;
            }
        }
        binder.send(Send.attGlasses().gear().data(new byte[]{(byte) gear}));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connection != null) {
            // Balances the bindService call made in init.
            unbindService(connection);
        }
    }
}
