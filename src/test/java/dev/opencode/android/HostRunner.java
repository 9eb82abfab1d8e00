package dev.opencode.android;

import android.os.Build;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host standing in for the phone for tests that start the real OpenCodeApplication: the device
 * reports the ABIs of a supported phone (Robolectric's own default is armeabi-v7a), and the
 * manifest's content providers (the androidx startup provider that initializes WorkManager and the
 * process lifecycle) run before Application.onCreate, as they do on a phone.
 */
public class HostRunner extends RobolectricTestRunner {
    private Object environment;

    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(Build.class), "SUPPORTED_ABIS", new String[]{"x86_64", "arm64-v8a"});
        // A new process: WorkManager and the startup initializers are not yet initialized when the startup provider runs.
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(WorkManagerImpl.class), "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(WorkManagerImpl.class), "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(AppInitializer.class), "sInstance", null);
        environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        ReflectionHelpers.callInstanceMethod(environment, "setInstallContentProviders", ClassParameter.from(boolean.class, true));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        // The sandbox is shared with other test classes, which start a plain Application.
        ReflectionHelpers.callInstanceMethod(environment, "setInstallContentProviders", ClassParameter.from(boolean.class, false));
        super.finallyAfterTest(method);
    }
}
