/*
 * Builds reusable RxJava transformers for network calls, and withLifecycle chains thread
 * switching, response checking, lifecycle binding and a loading dialog. The dialog is shown when
 * the chain is subscribed. It is dismissed by the response mapper on each item or by the error
 * resumer on failure. Unsuccessful response codes are reported to LoginUtils but still passed
 * downstream, and errors are rethrown after conversion by ExceptionHandler.
 */
package com.valdaza.academy.utils;

import com.valdaza.academy.IcsApplication;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.http.ExceptionHandler;
import com.valdaza.academy.ui.loader.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {

    public static ObservableTransformer ioToMain() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscription work runs on the IO scheduler and items are delivered on the
                // Android main thread, so operators composed after this one run on the main
                // thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }




    public static <T> ObservableTransformer<T, T> withLifecycle(final LifecycleTransformer lifecycleProvider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Order matters: handleResponse comes after ioToMain so its dialog dismissal runs
                // on the main thread, and showLoading is outermost so its subscribe hook fires as
                // soon as the caller subscribes.
                return upstream
                        .compose(ioToMain())
                        .compose(handleResponse())
                        .compose(lifecycleProvider)
                        .compose(showLoading())
                        ;
            }
        };
    }

    public static ObservableTransformer showLoading() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The application must be an IcsApplication for this cast to succeed; the
                        // dialog attaches to whatever activity it reports as current.
                        IcsApplication application = (IcsApplication) AppContext.getContext();
                        LoadingDialog.show(application.getCurrentActivity());
                    }
                });
            }
        };
    }




    public static <T> ObservableTransformer<BaseResponse, T> handleResponse() {
        return new ObservableTransformer<BaseResponse, T>() {
            @Override
            public ObservableSource<T> apply(Observable upstream) {
                return upstream
                        .map(new ResponseMapper<T>())
                        .onErrorResumeNext(new ErrorResumer<T>())
                        ;
            }
        };
    }

    // 关闭加载框，非成功状态码交给统一处理，响应原样向下传递
    private static class ResponseMapper<T> implements Function<BaseResponse<T>, BaseResponse<T>> {
        @Override
        public BaseResponse<T> apply(BaseResponse<T> response) throws Exception {
            LoadingDialog.dismiss();
            if (!response.isSuccess()) {
                LoginUtils.handleResultCode(response.getCode());
            }
            return response;
        }
    }

    private static class ErrorResumer<T> implements Function<Throwable, Observable<T>> {
        @Override
        public Observable<T> apply(Throwable error) throws Exception {
            LoadingDialog.dismiss();
            // The original error is replaced by the converted one, so subscribers only ever see
            // ExceptionHandler's result.
            return Observable.error(ExceptionHandler.handleException(error));
        }
    }


}
