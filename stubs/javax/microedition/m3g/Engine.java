/*
 * Stand-in for the handset's M3G engine: each engine object as state kept per handle, the handle ->
 * Java object map, and the engine's work (references, clone, find, transforms, alignment, animation).
 * Natives that answer objects leave them in the caller's tmpRefs.
 */
package javax.microedition.m3g;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class Engine {
    /** Each engine object's properties (other objects as their Java objects; its own under "peer", weakly). */
    private static final Map<Integer, Map<String, Object>> OBJS = new ConcurrentHashMap<>();
    private static int next;

    static synchronized int make(Object3D o, int cid, Object... kv) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            v.put((String) kv[i], kv[i + 1]);
        }
        v.put("peer", new WeakReference<>(o));
        o.p = ++next;
        o.cid = cid;
        OBJS.put(o.p, v);
        return o.p;
    }

    static void free(Object3D o) {
        OBJS.remove(o.p);
    }

    static Object3D peer(int h) {
        return OBJS.containsKey(h) ? ((WeakReference<Object3D>) OBJS.get(h).get("peer")).get() : null;
    }

    static void set(Object3D o, String k, Object x) {
        OBJS.get(o.p).put(k, x);
    }

    static <T> T get(Object3D o, String k, T d) {
        return (T) OBJS.get(o.p).getOrDefault(k, d);
    }

    static float[] fa(Object3D o, String k, float... d) {
        return (float[]) OBJS.get(o.p).computeIfAbsent(k, x -> d);
    }

    static List<Object3D> list(Object3D o, String k) {
        return (List<Object3D>) OBJS.get(o.p).computeIfAbsent(k, x -> new ArrayList<Object3D>());
    }

    static void put(float[] to, float... from) {
        if (to != null) {
            System.arraycopy(from, 0, to, 0, Math.min(to.length, from.length));
        }
    }

    /** Leaves the object in tmpRefs and answers its handle. */
    static int answer(Object3D o, Object3D x) {
        o.tmpRefs = new Object3D[] {x};
        return x == null ? 0 : x.p;
    }

    static List<Object3D> refs(Object3D o) {
        List<Object3D> r = new ArrayList<>();
        for (Object x : OBJS.get(o.p).values()) {
            if (x instanceof Object3D) {
                r.add((Object3D) x);
            } else if (x instanceof List) {
                for (Object y : (List<?>) x) {
                    if (y != null) {
                        r.add((Object3D) y);
                    }
                }
            }
        }
        return r;
    }

    static Object3D find(Object3D o, int id) {
        if (get(o, "uid", 0) == id) {
            return o;
        }
        for (Object3D r : refs(o)) {
            Object3D f = find(r, id);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    private static Object copy(Object x) {
        if (x instanceof Vector) {
            return new Vector<Object>((Vector<?>) x);
        }
        if (x instanceof List) {
            return new ArrayList<Object>((List<?>) x);
        }
        if (x == null || !x.getClass().isArray()) {
            return x;
        }
        Object y = Array.newInstance(x.getClass().getComponentType(), Array.getLength(x));
        System.arraycopy(x, 0, y, 0, Array.getLength(x));
        return y;
    }

    /** A new Java object of the same class on a copy of the engine object; a Group's children are duplicated. */
    static Object3D dup(Object3D o) {
        try {
            Constructor<? extends Object3D> k = o.getClass().getDeclaredConstructor(int.class);
            k.setAccessible(true);
            Object3D c = k.newInstance(0);
            for (Class<?> t = o.getClass(); t != Object.class; t = t.getSuperclass()) {
                for (Field f : t.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(c, copy(f.get(o)));
                    }
                }
            }
            make(c, o.cid, "parent", 0);
            Map<String, Object> v = OBJS.get(c.p);
            OBJS.get(o.p).forEach((key, x) -> v.putIfAbsent(key, copy(x)));
            if (c instanceof Group) {
                List<Object3D> kids = list(c, "kids");
                for (int i = 0; i < kids.size(); i++) {
                    kids.set(i, dup(kids.get(i)));
                    set(kids.get(i), "parent", c.p);
                }
            }
            return c;
        } catch (ReflectiveOperationException x) {
            throw new RuntimeException(x);
        }
    }

    // Orientation as a quaternion {x, y, z, w}.
    static float[] quat(float angle, float ax, float ay, float az) {
        double len = Math.sqrt(ax * ax + ay * ay + az * az), h = Math.toRadians(angle) / 2;
        if (angle == 0 || len == 0) {
            return new float[] {0, 0, 0, 1};
        }
        float s = (float) (Math.sin(h) / len);
        return new float[] {ax * s, ay * s, az * s, (float) Math.cos(h)};
    }

    static float[] mul(float[] a, float[] b) {
        return new float[] {
            a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
            a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
            a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
            a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
    }

    static float[] angleAxis(float[] q) {
        double n = Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2] + q[3] * q[3]);
        double w = Math.max(-1, Math.min(1, q[3] / n)), s = Math.sqrt(1 - w * w) * n;
        if (s < 1e-9) {
            return new float[] {0, 0, 0, 0};
        }
        return new float[] {(float) Math.toDegrees(2 * Math.acos(w)),
            (float) (q[0] / s), (float) (q[1] / s), (float) (q[2] / s)};
    }

    /** T R S M of a Transformable. */
    static Transform composite(Transformable o) {
        Transform c = new Transform();
        float[] t = fa(o, "t", 0, 0, 0), r = angleAxis(fa(o, "q", 0, 0, 0, 1)), s = fa(o, "s", 1, 1, 1);
        c.postTranslate(t[0], t[1], t[2]);
        c.postRotate(r[0], r[1], r[2], r[3]);
        c.postScale(s[0], s[1], s[2]);
        Transform m = new Transform();
        m.set(fa(o, "m", new Transform().m));
        c.postMultiply(m);
        return c;
    }

    static Node parent(Node n) {
        return (Node) peer(get(n, "parent", 0));
    }

    static Node root(Node n) {
        return parent(n) == null ? n : root(parent(n));
    }

    /** From the node's coordinates to its root's (the root's own transform left out). */
    static Transform path(Node n) {
        Transform t = new Transform();
        for (; parent(n) != null; n = parent(n)) {
            Transform c = composite(n);
            c.postMultiply(t);
            t = c;
        }
        return t;
    }

    static Transform invert(Transform t) {
        double[][] a = new double[4][8];
        for (int i = 0; i < 16; i++) {
            a[i / 4][i % 4] = t.m[i];
            a[i / 4][4 + i / 4] = 1;
        }
        for (int c = 0; c < 4; c++) {
            int p = c;
            for (int r = c + 1; r < 4; r++) {
                p = Math.abs(a[r][c]) > Math.abs(a[p][c]) ? r : p;
            }
            if (a[p][c] == 0) {
                throw new ArithmeticException();
            }
            double[] s = a[p];
            a[p] = a[c];
            a[c] = s;
            for (int r = 0; r < 4; r++) {
                double f = r == c ? 0 : a[r][c] / a[c][c];
                for (int j = 0; j < 8; j++) {
                    a[r][j] -= f * a[c][j];
                }
            }
        }
        Transform r = new Transform();
        for (int i = 0; i < 16; i++) {
            r.m[i] = (float) (a[i / 4][4 + i % 4] / a[i / 4][i / 4]);
        }
        return r;
    }

    static boolean transformTo(Node a, Node b, Transform out) {
        if (root(a) != root(b)) {
            return false;
        }
        Transform t = invert(path(b));
        t.postMultiply(path(a));
        out.set(t);
        return true;
    }

    /** Applies the alignments of n and its descendants. */
    static void align(Node n, Node reference) {
        float[] z = target(n, "z", reference), y = target(n, "y", reference), q = null;
        if (z != null) {
            q = arc(new float[] {0, 0, 1}, z);
        }
        if (y != null) {
            float[] y0 = rotate(q, new float[] {0, 1, 0});
            if (z != null) {
                float d = dot(y, z) / dot(z, z);
                y = new float[] {y[0] - d * z[0], y[1] - d * z[1], y[2] - d * z[2]};
            }
            q = q == null ? arc(y0, y) : mul(arc(y0, y), q);
        }
        if (q != null) {
            set(n, "q", q);
        }
        for (Object3D k : list(n, "kids")) {
            align((Node) k, reference);
        }
    }

    // The aligned axis in the node's coordinates without its rotation, or null.
    private static float[] target(Node n, String axis, Node reference) {
        int t = get(n, axis + "t", Node.NONE);
        Node r = (Node) peer(get(n, axis + "ref", 0));
        r = r == null ? reference : r;
        if (t == Node.NONE || r == null || root(r) != root(n)) {
            return null;
        }
        Transform f = parent(n) == null ? new Transform() : path(parent(n));
        float[] tr = fa(n, "t", 0, 0, 0);
        f.postTranslate(tr[0], tr[1], tr[2]);
        f = invert(f);
        f.postMultiply(path(r));
        float[] v = {0, 0, 0, t == Node.ORIGIN ? 1 : 0};
        if (t != Node.ORIGIN) {
            v[t - Node.X_AXIS] = 1;
        }
        f.transform(v);
        return v;
    }

    private static float dot(float[] a, float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static float[] cross(float[] a, float[] b) {
        return new float[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
    }

    // The shortest rotation taking direction a to direction b.
    private static float[] arc(float[] a, float[] b) {
        float[] c = cross(a, b);
        double w = Math.sqrt(dot(a, a) * dot(b, b)) + dot(a, b);
        if (w < 1e-6 * Math.sqrt(dot(a, a) * dot(b, b))) {
            c = cross(a, Math.abs(a[0]) < 0.9 * Math.sqrt(dot(a, a)) ? new float[] {1, 0, 0} : new float[] {0, 1, 0});
            w = 0;
        }
        return new float[] {c[0], c[1], c[2], (float) w};
    }

    private static float[] rotate(float[] q, float[] v) {
        if (q == null) {
            return v;
        }
        float[] r = mul(mul(q, new float[] {v[0], v[1], v[2], 0}), new float[] {-q[0], -q[1], -q[2], q[3]});
        float n = dot(q, q) + q[3] * q[3];
        return new float[] {r[0] / n, r[1] / n, r[2] / n};
    }

    /** Samples the active tracks of o and of what it references; answers the validity interval. */
    static int animate(Object3D o, int time) {
        int valid = Integer.MAX_VALUE;
        for (Object3D r : refs(o)) {
            valid = Math.min(valid, animate(r, time));
        }
        for (Object3D t : list(o, "tracks")) {
            Object3D s = get(t, "seq", null);
            int prop = get(t, "prop", 0), c = get(s, "c", 0);
            int[] kt = get(s, "kt", null);
            float[] kv = get(s, "kv", null), v = new float[c];
            // Only TRANSLATION and the two numbered property values get a key here, and a track
            // for any other property is skipped. M3G animates many more properties of their
            // targets.
            String key = prop == AnimationTrack.TRANSLATION ? "t" : prop == 270 ? "s" : prop == 268 ? "q" : null;
            if (get(t, "ctl", null) == null || key == null) {
                continue;
            }
            int k = 0;
            // The world time is used as the sequence time as it stands, and the controller is only
            // tested for being set. So its position, speed, weight and active interval, and the
            // sequence's duration, valid range and repeat mode, have no effect here. In M3G the
            // controller maps world time to sequence time, and the sequence's settings limit and
            // repeat the keyframes. Where several tracks drive one property, M3G blends them by
            // weight, while here the later track simply overwrites the value of the earlier one.
            while (k < kt.length - 1 && kt[k + 1] <= time) {
                k++;
            }
            // Each sequence is interpolated linearly, component by component, and the value is
            // held before the first keyframe and after the last. M3G instead uses the sequence's
            // own interpolation type, such as STEP, SPLINE, or SLERP for orientation.
            float a = time < kt[0] || k == kt.length - 1 ? 0 : (time - kt[k]) / (float) (kt[k + 1] - kt[k]);
            for (int i = 0; i < c; i++) {
                v[i] = kv[k * c + i] + (a == 0 ? 0 : a * (kv[(k + 1) * c + i] - kv[k * c + i]));
            }
            set(o, key, v);
            valid = Math.min(valid, time < kt[0] ? kt[0] - time : k == kt.length - 1 ? valid : 0);
        }
        return valid;
    }
}
