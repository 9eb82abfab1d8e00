package dev.opencode.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import org.koin.core.context.GlobalContext;

/**
 * The start command: `mvn -q test -Dtest=StartApp` (seconds to settle: -Dstart.seconds=N, default 8).
 * Launches the app as the phone's launcher does (the real OpenCodeApplication from the manifest, then MainActivity
 * with MAIN/LAUNCHER), lets the UI settle, and writes what the window shows: target/start/window.png and
 * target/start/texts.txt (the visible texts, top to bottom).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.seconds", 8L);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50L);
        }
        ShadowLooper.idleMainLooper();
        View window = controller.get().getWindow().getDecorView();
        File out = new File("target/start");
        out.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, "window.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collect(window, texts);
        Files.write(new File(out, "texts.txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println("start: " + new File(out, "window.png").getAbsolutePath() + "\n" + String.join("\n", texts));
    }

    /** The texts of every Compose root in the view tree, in semantics order. */
    private static void collect(View view, List<String> texts) {
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collect(SemanticsNode node, List<String> texts) {
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        AnnotatedString edit = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if (text != null) {
            for (AnnotatedString line : text) {
                texts.add(line.getText());
            }
        }
        if (edit != null && edit.length() > 0) {
            texts.add(edit.getText());
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }
}
