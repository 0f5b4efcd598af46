package com.valdaza.academy.utils;

import com.valdaza.academy.IcsApplication;
import com.valdaza.academy.entity.protocol.BaseResponse;
import com.valdaza.academy.http.ExceptionHandler;
import com.valdaza.academy.ui.loader.LoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RxTransformers {

    /**
     * Subscription runs on the scheduler given to subscribeOn, and downstream events are delivered
     * on the one given to observeOn.
     */
    public static io.reactivex.ObservableTransformer ioToMain() {
        return new io.reactivex.ObservableTransformer() {
            @Override
            public io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }




    public static <T> io.reactivex.ObservableTransformer<T, T> withLifecycle(final LifecycleTransformer lifecycleProvider) {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable<T> upstream) {
                // Order matters here. showLoading comes after subscribeOn, so its doOnSubscribe
                // runs on the subscribing thread. ResponseMapper runs after observeOn, so
                // dismissing the dialog happens on the delivery thread.
                return upstream
                        .compose(ioToMain())
                        .compose(handleResponse())
                        .compose(lifecycleProvider)
                        .compose(showLoading())
                        ;
            }
        };
    }

    public static io.reactivex.ObservableTransformer showLoading() {
        return new io.reactivex.ObservableTransformer() {
            @Override
            public io.reactivex.ObservableSource apply(io.reactivex.Observable upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The cast holds only if the application class is IcsApplication, because
                        // AppContext stores the application context.
                        IcsApplication application = (IcsApplication) AppContext.getContext();
                        LoadingDialog.show(application.getCurrentActivity());
                    }
                });
            }
        };
    }




    public static <T> io.reactivex.ObservableTransformer<BaseResponse, T> handleResponse() {
        return new io.reactivex.ObservableTransformer<BaseResponse, T>() {
            @Override
            public io.reactivex.ObservableSource<T> apply(io.reactivex.Observable upstream) {
                // Non-success responses still reach the subscriber after status handling. Any
                // error is replaced by what ExceptionHandler.handleException returns.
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

    private static class ErrorResumer<T> implements Function<Throwable, io.reactivex.Observable<T>> {
        @Override
        public io.reactivex.Observable<T> apply(Throwable error) throws Exception {
            LoadingDialog.dismiss();
            return io.reactivex.Observable.error(ExceptionHandler.handleException(error));
        }
    }


}
