/*
 * Connects an Observable to an Observer with a fixed threading setup.
 */
package cn.com.gallelia.dpfs.common.net;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpUtil<T> {
    /*
    * @param Observable<T>, T being the RspModel the request returns
    * */
    public void addSubscribe(Observable<T> Observable, Observer<? super T> Observer) {
        // subscribeOn runs the request on the RxJava io scheduler; observeOn delivers items and
        // errors on the Android main thread, so the Observer can touch UI.
        Observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Observer);
    }

}
