/*
 * Runs a bound service whose binder drives one Bluetooth LE device through the FastBle BleManager:
 * it turns Bluetooth on, scans, connects, subscribes to notifications and writes command packets.
 * Once connected, it resolves the service and the read and write characteristics. It then asks the
 * device for its serial, software and hardware, and passes every notification to ParseUtils along
 * with the binder. The serial is checked against the server, and the resulting isMonitor flag,
 * together with isConnect, gates both play and send. Training records held in the list exposed by
 * getBytes are uploaded by trainFinish. UI updates go to the activity given to init, when it is a
 * MainActivity, and to two optional listeners.
 */
package com.zenrenor.yuncai;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.zenrenor.yuncai.listener.OnBlueStatusChangeListener;
import com.zenrenor.yuncai.listener.OnChangePlayStatusListener;
import com.zenrenor.yuncai.model.CheckSn;
import com.zenrenor.yuncai.model.StartModel;
import com.zenrenor.yuncai.send.Send;
import com.zenrenor.yuncai.utils.MD5Utils;
import com.zenrenor.yuncai.utils.NumUtils;
import com.zenrenor.yuncai.utils.OrderUtils;
import com.zenrenor.yuncai.utils.ParseUtils;
import com.zjy.simplemodule.retrofit.BaseSubscriber;
import com.zjy.simplemodule.retrofit.HttpResultTransformer;
import com.zjy.simplemodule.retrofit.RetrofitUtils;
import com.zjy.simplemodule.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ControlService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a fresh ControlBinder, so connection flags, listeners and the record
        // list belong to that binder and are not shared between separate bindings.
        return new ControlBinder();
    }

    /**
     * Holds the connection state for one client and offers the calls the UI makes: init, scan,
     * connect, play, send, unBind and trainFinish.
     */
    public class ControlBinder extends Binder {
        private final String TAG = getClass().getSimpleName();
        private FragmentActivity activity;
        private BleDevice device;
        private BluetoothGattService service;
        private BluetoothGattCharacteristic read;
        private BluetoothGattCharacteristic write;
        private boolean isConnect = false;
        /**
         * Flipped by play; reset to false on connect failure and on disconnect.
         */
        private boolean isPlaying = false;
        /**
         * Starts true, is set true again by onStartConnect, cleared on failure or disconnect, and
         * finally decided by checkSn; with isConnect it gates play and send.
         */
        private boolean isMonitor = true;
        private Disposable disposable;
        private OnBlueStatusChangeListener blueStatusChangeListener;
        private OnChangePlayStatusListener changePlayStatusListener;
        /**
         * Training records waiting for upload; getBytes hands out this same list, and trainFinish
         * uploads it and then clears it.
         */
        private List<byte[]> bytes = new ArrayList<>();
        /**
         * These 20-byte arrays are only initial values; setSoftware and setHardware replace them
         * with whole new arrays.
         */
        private byte[] software = new byte[20];
        private byte[] hardware = new byte[20];

        //初始化
        public void init(FragmentActivity activity) {
            // Used for toasts and, when it is a MainActivity, for scan, connection and battery
            // updates; electricityCount casts it without a check, so that path needs a
            // MainActivity.
            this.activity = activity;
            //开启蓝牙
            if (!BleManager.getInstance().isBlueEnable()) {
                BleManager.getInstance().enableBluetooth();
            }
            //每秒检查一次，最多1分钟，蓝牙开启后自动扫描设备
            if ( disposable != null && !disposable.isDisposed()) disposable.dispose();
            // Polls 60 times, one second apart, starting at once (0 to 59 s). If Bluetooth is
            // still off after the last tick, no scan is started. Ticks arrive on the main thread,
            // after disposable is set.
            disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override public void accept(Long aLong) throws Exception {
                    //如果未开启蓝牙，不扫描
                    if (BleManager.getInstance().isBlueEnable()) {
                        // Disposing before scanning stops the remaining ticks, so at most one scan
                        // is started by this timer.
                        disposable.dispose(); //取消定时器
                        scan();
                    }
                }
            });
        }

        //停止扫描
        public void stopScan() {
            BleManager.getInstance().cancelScan();
        }

        //扫瞄
        @SuppressLint("CheckResult")
        public void scan(){
            // The toast appears even when a scan is already running; the state check below then
            // returns without starting another.
            toast("正在扫描，请等待...");
            if (BleManager.getInstance().getScanSate().getCode() == BleScanState.STATE_SCANNING.getCode()) {
                return;
            }
            // Devices are only logged as they are found; MainActivity receives the full list once
            // the scan finishes.
            BleManager.getInstance().scan( new BleScanCallback() {
                @Override
                public void onScanStarted(boolean success) {
                    Log.e(TAG, "onScanStarted: "+success);
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showScanLoad( true );
                    }
                }

                @Override
                public void onScanning(BleDevice bleDevice) {
                    Log.e(TAG, "onScanning: "+bleDevice.getName());
                }

                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    Log.e(TAG, "onScanFinished: ");
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).showDevice( scanResultList );
                    }
                }
            });
        }

        //吐司
        @SuppressLint("CheckResult")
        public void toast(String text){
            // Hops to the main thread so toast can be called from Bluetooth callbacks and timer
            // threads.
            Flowable.just(text).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String text) throws Exception {
                    ToastUtils.showToastShort(activity , text);
                }
            });
        }

        //播放
        @SuppressLint("CheckResult")
        public void play(){
            //如果未连接，直接返回
            if (!isConnect || !isMonitor)  return;
            // Pause goes to the right side at tick 0 (0 ms) and to the left at tick 1 (50 ms). The
            // flag and the listener change at once, before either write.
            if (isPlaying) { //正在播放，则暂停
                Flowable.intervalRange(0, 2, 0, 50, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        if (aLong == 1) {
                            send(Send.attControlcmd().pause().left());
                        }else{
                            send(Send.attControlcmd().pause().right());
                        }
                    }
                });
                isPlaying = false;
                if (changePlayStatusListener != null) {
                    changePlayStatusListener.onChangePlayStatus( OnChangePlayStatusListener.STATUS_PAUSE ); //回调暂停状态
                }
            }else{ //未暂停，可以点击播放
                isPlaying = true;
                if (changePlayStatusListener != null) {
                    changePlayStatusListener.onChangePlayStatus( OnChangePlayStatusListener.STATUS_START ); //回调播放状态
                }
                //写入训练数据
                Flowable.intervalRange(0, 2, 0, 50, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        // The StartModel is read afresh on each tick, and every send re-checks the
                        // connection, so a disconnect between ticks drops the rest with a toast.
                        StartModel startModel = SimpleApplication.getStartModel();
                        byte[] left = NumUtils.str2byte(Integer.toHexString(startModel.left));
                        byte[] right = NumUtils.str2byte(Integer.toHexString(startModel.right));
                        byte speed = (byte) NumUtils.getHexNum(Integer.toHexString(startModel.speed));
                        byte time = (byte) NumUtils.getHexNum(Integer.toHexString(startModel.time));
                        byte ladd = (byte) NumUtils.getHexNum(Integer.toHexString(startModel.ladd));
                        byte radd = (byte) NumUtils.getHexNum(Integer.toHexString(startModel.radd));
                        byte num = (byte) NumUtils.getHexNum(Integer.toHexString(startModel.num));
                        // Tick 0 (0 ms) writes the right packet with rCenterNum, and tick 1 (50
                        // ms) writes the left packet with lCenterNum.
                        if (aLong == 1) {
                            byte[] center = NumUtils.str2byte(Integer.toHexString(startModel.lCenterNum));
                            // The packet is 11 bytes: two of center count, two of left, two of
                            // right, then speed, time, ladd, radd and num. str2byte must return at
                            // least two bytes for these indexed reads.
                            byte[] data = new byte[]{center[0],center[1],left[0],left[1],right[0],right[1],speed,time,ladd,radd,num};
                            send(Send.attGlasses().left().data( data ));
                        }else{
                            byte[] center = NumUtils.str2byte(Integer.toHexString(startModel.rCenterNum));
                            byte[] data = new byte[]{center[0],center[1],left[0],left[1],right[0],right[1],speed,time,ladd,radd,num};
                            send(Send.attGlasses().right().data( data ));
                        }
                    }
                });
                //开始训练
                Flowable.intervalRange(0, 2, 0, 100, TimeUnit.MILLISECONDS).doOnNext(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        // Each start command waits 110 ms, so the right start (tick 0) follows the
                        // data writes scheduled at 0 and 50 ms. The left start comes after tick 1
                        // and its own sleep.
                        Thread.sleep(110);
                    }
                }).subscribe(new Consumer<Long>() {
                    @Override public void accept(Long aLong) throws Exception {
                        if (aLong == 1) {
                            send(Send.attControlcmd().start().left());
                        }else{
                            send(Send.attControlcmd().start().right());
                        }
                    }
                });
            }
        }

        //连接
        public void connect(final BleDevice device){
            // An existing link is torn down through unBind before the new device is dialed.
            if (isConnect) unBind(); //已连接，则先断开连接
            toast("正在连接"+(TextUtils.isEmpty( device.getName()) ? "" : device.getName()));
            BleManager.getInstance().connect( device , new BleGattCallback() {
                @Override
                public void onStartConnect() {
                    Log.e(TAG, "onStartConnect: ");
                    // Setting isMonitor true here keeps a false left by an earlier failure from
                    // blocking the identity queries sent once notifications start.
                    isMonitor = true;
                }

                @Override
                public void onConnectFail(BleDevice bleDevice, BleException exception) {
                    Log.e(TAG, "onConnectFail: "+bleDevice.getName());
                    Log.e(TAG, "onConnectFail: "+exception.toString());
                    isConnect = false;
                    isPlaying = false;
                    // All three flags drop together, so play and send refuse until a new
                    // connection passes checkSn.
                    isMonitor = false;
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).connect( isMonitor );
                    }
                    ToastUtils.showToastShort(getApplicationContext() , "连接失败，请重试。");
                }

                @Override
                public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                    Log.e(TAG, "onConnectSuccess: "+ bleDevice.getName());
                    ToastUtils.showToastShort(getApplicationContext() , "连接成功。");
                    isConnect = true;
                    ControlBinder.this.device = bleDevice;
                    // The service and both characteristics come from the fixed UUIDs in Contracts.
                    // They must be set before receive, because receive, send and unBind read their
                    // UUIDs.
                    service = BleManager.getInstance().getBluetoothGatt(bleDevice).getService( Contracts.UUID );
                    read = service.getCharacteristic( Contracts.UUID_RECEIVE );
                    write = service.getCharacteristic( Contracts.UUID_SEND );
                    receive(); //接收数据
                    if (blueStatusChangeListener != null) {
                        blueStatusChangeListener.onChange( true , ControlBinder.this.device );
                    }
                }

                @Override
                public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                    ToastUtils.showToastShort(getApplicationContext() , "已断开连接。");
                    isConnect = false;
                    isPlaying = false;
                    // Same reset as on failure, and the status listener also gets false with the
                    // last connected device.
                    isMonitor = false;
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).connect( isMonitor );
                    }
                    if (blueStatusChangeListener != null) {
                        blueStatusChangeListener.onChange( false , ControlBinder.this.device );
                    }
                }
            } );
        }

        //接收数据
        private void receive(){
            // Subscribes to notifications on the read characteristic of the current device.
            BleManager.getInstance().notify(device, service.getUuid().toString(), read.getUuid().toString(), new BleNotifyCallback() {
                @SuppressLint("CheckResult")
                @Override
                public void onNotifySuccess() {
                    Log.e(TAG, "onNotifySuccess: ");
                    // Once notifications are live, three queries go out 15 ms apart on the main
                    // thread: the serial at tick 0, software at tick 1 and hardware at tick 2.
                    Flowable.intervalRange(0, 3, 0, 15, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override public void accept(Long aLong) throws Exception {
                            if (aLong == null) return;
                            if (aLong == 0) {
                                send(Send.attId().sn());
                            }else if (aLong == 1){
                                send(Send.attId().software());
                            }else if (aLong == 2){
                                send(Send.attId().hardware());
                            }
                        }
                    });
                }

                @Override
                public void onNotifyFailure(BleException exception) {
                    Log.e(TAG, "onNotifyFailure: "+exception.toString());
                }

                @Override
                public void onCharacteristicChanged(byte[] data) {
                    Log.e(TAG, "onCharacteristicChanged: "+Arrays.toString( data ));
                    // Every notification packet is logged and then handed to ParseUtils together
                    // with this binder.
                    ParseUtils.with( ControlBinder.this ).parse( data );
                }
            });
        }

        @SuppressLint("CheckResult")
        public void sn(byte[] bytes) {
            StringBuffer sb = new StringBuffer();
            // Byte 3 holds the serial length and the text starts at byte 4. The length is clamped
            // to the bytes present, so a 10-byte packet with bytes[3] = 8 reads min(8, 6) = 6
            // characters. A packet of 3 bytes or fewer, or a negative length byte, gives an empty
            // serial.
            int length = bytes.length > 3 ? Math.min(bytes[3], bytes.length - 4) : 0;
            for (int i = 0; i<length; i++) {
                // Each byte becomes one character through NumUtils.byte2int.
                sb.append( (char) NumUtils.byte2int( bytes[i+4] ) );
            }
            String sn = sb.toString();
            Log.e(TAG, "sn: "+ sn);
            checkSn( sn );
        }

        //校验Sn
        private void checkSn(final String sn){
            // Sends the serial and its md5Phone digest. The reply is asynchronous, so isMonitor
            // keeps its earlier value until onSuccess runs; only success is handled here.
            RetrofitUtils.getInstance().createService(ApiService.class).checkSn(sn, MD5Utils.md5Phone( sn ))
                    .compose(new HttpResultTransformer<>( activity )).subscribe(new BaseSubscriber<CheckSn>() {
                @SuppressLint("CheckResult")
                @Override
                public void onSuccess(CheckSn result) {
                    //校验 Sn
                    if (result.state.equals("0")) {
                        // A state of "0" accepts any serial. Otherwise the serial must equal the
                        // one in the saved StartModel, and with no StartModel the device is
                        // refused.
                        isMonitor = true;
                    }else{
                        StartModel startModel = SimpleApplication.getStartModel();
                        if (startModel != null) {
                            isMonitor = sn.equals(startModel.sn);
                        }else{
                            isMonitor = false;
                        }
                    }
                    if (!isMonitor) {
                        // A refused device gets a toast and MainActivity.unConnect after 500 ms on
                        // the main thread.
                        Flowable.timer( 500 , TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override public void accept(Long aLong) throws Exception {
                                ToastUtils.showToastShort(activity , "用户信息不匹配，断开连接");
                                if (activity instanceof MainActivity) {
                                    ((MainActivity) activity).unConnect();
                                }
                            }
                        });
                    }else{
                        // An accepted device is asked for its battery count at once and for the
                        // test training data 100 ms later.
                        Flowable.intervalRange(0, 2, 0, 100, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                            @Override public void accept(Long aLong) throws Exception {
                                if (aLong == 0) {
                                    send(Send.attMsg()
                                            .electricityCount());
                                }else{
                                    send(Send.attDebug().trainDataTest());
                                }
                            }
                        });
                    }
                    // MainActivity hears the verdict in both cases, right after the follow-up
                    // timers are scheduled.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).connect( isMonitor );
                    }
                }
            });
        }

        //取消绑定
        public void unBind(){
            try {
                // Before any connection has succeeded, service and read are still null. The
                // exception this raises is caught and logged, and disconnect is then not reached.
                BleManager.getInstance().stopNotify( device , service.getUuid().toString() , read.getUuid().toString() );
                BleManager.getInstance().disconnect( device );
            }catch (Exception e){
                Log.e(TAG, "unBind: "+e.toString());
            }
        }

        //电量
        public void electricityCount(int electricityCount){
            // The digest is only logged; MainActivity receives the raw count.
            String md5 = MD5Utils.md5Phone(String.valueOf(electricityCount));
            Log.e(TAG, "electricityCount: "+md5);
            ((MainActivity) activity).electricityCount( electricityCount );
        }

        //获取
        public List<byte[]> getBytes(){
            // Returns the live list, not a copy, so records added through it are the ones
            // trainFinish uploads.
            return bytes;
        }

        public void setSoftware(byte[] software) {
            this.software = software;
        }

        public void setHardware(byte[] hardware) {
            this.hardware = hardware;
        }

        //发送
        public void send(byte[] data){
            // Every write passes this gate, including those fired by the timers in play, receive
            // and checkSn. A packet sent while disconnected or unverified is dropped with a toast.
            if (!isConnect || !isMonitor) {
                toast("未连接开始，请先执行连接开始");
                return;
            }
            // Writes go to the send characteristic; a failed write is only logged and never
            // retried.
            BleManager.getInstance().write( device , service.getUuid().toString() , write.getUuid().toString() , data , new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    Log.e(TAG, "onWriteSuccess: "+current+"/"+total+"/"+ Arrays.toString( justWrite ));
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    Log.e(TAG, "onWriteFailure: "+exception.toString());
                }
            });
        }

        //校验
        public boolean isMonitor() {
            return isMonitor;
        }

        public boolean isConnect() {
            return isConnect;
        }

        //训练完成
        public void trainFinish(){
            // Uploads the records in order, one update call each. update reads its fields before
            // returning, so clearing the list in onComplete loses no record data, even while
            // uploads are still in flight.
            Flowable.fromIterable( bytes ).subscribe(new Subscriber<byte[]>() {
                @Override public void onSubscribe(Subscription s) {
                    // Requests everything up front, since this subscriber has no other flow
                    // control.
                    s.request(Long.MAX_VALUE);
                }
                @Override public void onNext(byte[] datas) {
                    update( datas );
                }
                @Override public void onError(Throwable t) {
                    Log.e(TAG, "onError: "+t.toString());
                }
                @Override public void onComplete() {
                    bytes.clear();
                }
            });
        }

        //更新训练数据
        private void update(byte[] datas){
            // Bytes 6 to 10 hold year, month, day, hour and minute, each read through
            // OrderUtils.getHexNum; the record must be at least 18 bytes long.
            int year = OrderUtils.getHexNum( Integer.toHexString(datas[6]) );
            int month = OrderUtils.getHexNum( Integer.toHexString(datas[7]) );
            int day = OrderUtils.getHexNum( Integer.toHexString(datas[8]) );
            int hour = OrderUtils.getHexNum( Integer.toHexString(datas[9]) );
            int minute = OrderUtils.getHexNum( Integer.toHexString(datas[10]) );
            // Two-byte counts are high byte first, each byte unsigned.
            int trainTime = (datas[11] & 0xff) << 8 | (datas[12] & 0xff);
            // Masking keeps bytes above 0x7F from turning negative, so 0x01 followed by 0x2C gives
            // 256 + 44 = 300.
            int group = (datas[13] & 0xff) << 8 | (datas[14] & 0xff);
            int left = (datas[15] & 0xff) << 8 | (datas[16] & 0xff);
            // The right count is a single unsigned byte, from 0 to 255.
            int right = datas[17] & 0xff;
            // The year is an offset from 2000 and the other fields are padded to two digits, so a
            // month of 3 becomes 03 and a minute of 7 becomes 07.
            String data = (2000 + year) + "-" +(month >= 10 ? String.valueOf(month) : "0"+month) + "-" +(day>=10 ? String.valueOf(day) : "0"+day) + " "  +(hour>=10 ? String.valueOf(hour) : "0"+hour)  + ":"  +(minute>=10 ? String.valueOf(minute) : "0"+minute);
            String trainTimes = String.valueOf(trainTime);
            String groups = String.valueOf(group);
            String lefts = String.valueOf(left);
            String rights = String.valueOf(right);
            // Uploads under the stored mobile number with its md5Phone digest; only success is
            // logged.
            RetrofitUtils.getInstance().createService(ApiService.class).trainData(SimpleApplication.getMobile(), data, trainTimes, groups, lefts, rights, MD5Utils.md5Phone( SimpleApplication.getMobile() ))
                    .compose(new HttpResultTransformer<>()).subscribe(new BaseSubscriber<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "onSuccess: ");
                }
            });
        }

        public void setChangePlayStatusListener(OnChangePlayStatusListener changePlayStatusListener) {
            this.changePlayStatusListener = changePlayStatusListener;
        }

        public void setBlueStatusChangeListener(OnBlueStatusChangeListener blueStatusChangeListener) {
            // This listener hears true on connect success and false on disconnect, but nothing on
            // connect failure.
            this.blueStatusChangeListener = blueStatusChangeListener;
        }
    }
}
