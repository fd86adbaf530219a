package ru.alrania.lakslovar;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.recyclerview.widget.AsyncDifferConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import ru.alrania.lakslovar.db.AppDatabase;

/**
 * Runs the app's background work on the test thread: Room's invalidation and the paged lists
 * through ArchTaskExecutor, the list diffs directly, RxJava's io scheduler on the trampoline.
 * Afterwards the shared database is closed and forgotten, so every test starts empty.
 */
public class AppTestRule extends ExternalResource {

    @Override
    protected void before() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        ReflectionHelpers.setStaticField(AsyncDifferConfig.Builder.class, "sDiffExecutor", (java.util.concurrent.Executor) Runnable::run);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        database().close();
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        RxJavaPlugins.reset();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    public static AppDatabase database() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }
}
