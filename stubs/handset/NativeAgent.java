/*
 * Stand-in for the handset's native library binding (not product code).
 * A Java agent: as each product class loads, every native method that has a stand-in gets a body
 * calling the static method of the same name in <Class>Natives of the same package (the object
 * first for an instance native, then the arguments). A native without a stand-in stays native and
 * throws UnsatisfiedLinkError when called, as on a VM without the library.
 */
package handset;

import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class NativeAgent implements ClassFileTransformer {
    private static final String[] PRODUCT = {
        "javax/microedition/", "com/sun/midp/", "com/sonyericsson/", "com/ixvoza/"
    };

    public static void premain(String args, Instrumentation inst) {
        inst.addTransformer(new NativeAgent());
    }

    public byte[] transform(ClassLoader loader, final String name, Class<?> cls,
                            ProtectionDomain pd, byte[] bytes) {
        if (loader == null || name == null || name.endsWith("Natives") || !isProduct(name)) {
            return null;
        }
        final String natives = name + "Natives";
        final Set<String> stands = staticMethods(loader, natives);
        if (stands.isEmpty()) {
            return null;
        }
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            public MethodVisitor visitMethod(int access, String m, String desc, String sig,
                                             String[] exceptions) {
                boolean isStatic = (access & Opcodes.ACC_STATIC) != 0;
                String standDesc = isStatic ? desc : "(L" + name + ";" + desc.substring(1);
                if ((access & Opcodes.ACC_NATIVE) == 0 || !stands.contains(m + standDesc)) {
                    return super.visitMethod(access, m, desc, sig, exceptions);
                }
                MethodVisitor mv = super.visitMethod(access & ~Opcodes.ACC_NATIVE, m, desc, sig,
                                                     exceptions);
                mv.visitCode();
                int slot = 0;
                if (!isStatic) {
                    mv.visitVarInsn(Opcodes.ALOAD, slot++);
                }
                for (Type t : Type.getArgumentTypes(desc)) {
                    mv.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot);
                    slot += t.getSize();
                }
                mv.visitMethodInsn(Opcodes.INVOKESTATIC, natives, m, standDesc, false);
                mv.visitInsn(Type.getReturnType(desc).getOpcode(Opcodes.IRETURN));
                mv.visitMaxs(0, 0);
                mv.visitEnd();
                return null;
            }
        }, 0);
        return writer.toByteArray();
    }

    private static boolean isProduct(String name) {
        for (String p : PRODUCT) {
            if (name.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    /** The name and descriptor of each static method of the stand-in class, if there is one. */
    private static Set<String> staticMethods(ClassLoader loader, String cls) {
        final Set<String> found = new HashSet<String>();
        InputStream in = loader.getResourceAsStream(cls + ".class");
        if (in == null) {
            return found;
        }
        try {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                public MethodVisitor visitMethod(int access, String m, String desc, String sig,
                                                 String[] exceptions) {
                    if ((access & Opcodes.ACC_STATIC) != 0) {
                        found.add(m + desc);
                    }
                    return null;
                }
            }, ClassReader.SKIP_CODE);
            in.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return found;
    }
}
