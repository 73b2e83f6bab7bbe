/*
 * Runs each submitted Runnable later on the main thread by posting it to a handler bound to the
 * main Looper.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import handler.LooperHandler;

final class MainThreadExecutor implements Executor {

    private final Handler handler = new LooperHandler(Looper.getMainLooper());

    public MainThreadExecutor() {

    }

    @Override
    public final void execute(Runnable runnable) {

        handler.post(runnable);
    }
}
