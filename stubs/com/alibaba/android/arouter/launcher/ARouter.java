// Stand-in for ARouter: finds @Route classes with ASM and fills @Autowired fields.
package com.alibaba.android.arouter.launcher;

import android.app.*;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.Fragment;
import com.alibaba.android.arouter.facade.Postcard;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.objectweb.asm.*;

public final class ARouter {
    private static final String ANN = "Lcom/alibaba/android/arouter/facade/annotation/";
    private static final ARouter INSTANCE = new ARouter();
    private static Application sApp;
    private Map<String, String> mRoutes;
    public static void init(Application app) { sApp = app; }
    /**
     * This stub works without init, unlike ARouter, which throws when init has not been called
     * first.
     */
    public static ARouter getInstance() { return INSTANCE; }

    public Postcard build(String path) {
        String name = routes().get(path);
        // Robolectric needs the app's (sandbox) class loader.
        ClassLoader loader = (sApp != null ? sApp.getClass() : ARouter.class).getClassLoader();
        try {
            return new Postcard(path, name == null ? null : Class.forName(name, false, loader), sApp);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Map<String, String> routes() {
        if (mRoutes == null) {
            mRoutes = new HashMap<>();
            Set<File> dirs = new LinkedHashSet<>();
            for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) dirs.add(new File(p));
            try {
                dirs.add(new File(sApp.getClass().getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception ignored) { // No app or no file: the class path is enough.
            }
            for (File d : dirs) scan(d);
        }
        return mRoutes;
    }

    private void scan(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) scan(k);
        else if (f.getName().endsWith(".class")) try {
            byte[] b = Files.readAllBytes(f.toPath());
            if (!new String(b, StandardCharsets.ISO_8859_1).contains(ANN.substring(1) + "Route")) return;
            ClassReader r = new ClassReader(b);
            for (String path : find(r, ANN + "Route;", "path").values()) {
                mRoutes.put(path, r.getClassName().replace('/', '.'));
            }
        } catch (IOException e) {
            Log.w("ARouter", e);
        }
    }

    /**
     * ARouter injects through classes generated at build time that use typed getters; this stub
     * sets each field by reflection to the raw Bundle value, so a value of the wrong type makes
     * Field.set throw instead of falling back to the field's default.
     */
    public void inject(Object target) {
        Bundle b = target instanceof Activity ? ((Activity) target).getIntent().getExtras()
                : target instanceof Fragment ? ((Fragment) target).getArguments() : null;
        for (Class<?> c = target.getClass(); b != null && c.getClassLoader() != null
                && !c.getName().matches("androidx?\\..*"); c = c.getSuperclass()) {
            try (InputStream in = c.getClassLoader().getResourceAsStream(c.getName().replace('.', '/') + ".class")) {
                for (Map.Entry<String, String> e : find(new ClassReader(in), ANN + "Autowired;", "name").entrySet()) {
                    String key = e.getValue().isEmpty() ? e.getKey() : e.getValue();
                    if (!b.containsKey(key)) continue;
                    Field f = c.getDeclaredField(e.getKey());
                    f.setAccessible(true);
                    f.set(target, b.get(key));
                }
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // Class/field name -> `attr` ("" if unset) of each `desc` annotation; CLASS retention needs ASM.
    private static Map<String, String> find(ClassReader r, String desc, String attr) {
        Map<String, String> out = new LinkedHashMap<>();
        class Ann extends AnnotationVisitor {
            private final String mOwner;
            Ann(String owner) { super(Opcodes.ASM9); out.put(mOwner = owner, ""); }

            @Override public void visit(String n, Object v) { if (n.equals(attr)) out.put(mOwner, (String) v); }
        }
        r.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public AnnotationVisitor visitAnnotation(String d, boolean visible) {
                return d.equals(desc) ? new Ann(r.getClassName()) : null;
            }

            @Override public FieldVisitor visitField(int acc, String field, String d, String sig, Object v) {
                return new FieldVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitAnnotation(String d, boolean visible) {
                        return d.equals(desc) ? new Ann(field) : null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return out;
    }
}
