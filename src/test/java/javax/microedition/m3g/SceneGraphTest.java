/*
 * Builds scene graphs in memory and checks several behaviours: setters read back, parent links
 * hold, lookups by user ID work, and duplication copies correctly. It also checks that node
 * transforms compose and that keyframe animation moves a node. Each test constructs its own
 * objects, so no state is shared between tests.
 */
package javax.microedition.m3g;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class SceneGraphTest {
    @Test
    public void aWorldIsBuiltReadBackFoundAndDuplicated() {
        World w = new World();
        Camera cam = new Camera();
        cam.setPerspective(60, 1.5f, 1, 100);
        Background bg = new Background();
        bg.setColor(0x80112233);
        bg.setCrop(1, 2, 3, 4);
        w.setBackground(bg);
        w.setActiveCamera(cam);
        w.addChild(cam);
        // Three vertices with three components of two bytes each, so positions are passed as
        // shorts. The set call writes nine values starting at vertex 0.
        VertexArray pos = new VertexArray(3, 3, 2);
        pos.set(0, 3, new short[] {0, 0, 0, 1, 0, 0, 0, 1, 0});
        VertexBuffer vb = new VertexBuffer();
        // getPositions fills the scale first and then the bias, giving {0.5, 1, 2, 3}.
        vb.setPositions(pos, 0.5f, new float[] {1, 2, 3});
        // One strip of length 3, starting at index 0, gives an index count of 3.
        IndexBuffer ib = new IndexBuffer(0, new int[] {3});
        // An RGB 4 by 4 image needs 4 × 4 × 3 = 48 bytes.
        Image2D img = new Image2D(Image2D.RGB, 4, 4, new byte[48]);
        Texture2D tex = new Texture2D(img);
        tex.setWrapping(Texture2D.WRAP_CLAMP, Texture2D.WRAP_REPEAT);
        Appearance app = new Appearance();
        app.setTexture(0, tex);
        Mesh mesh = new Mesh(vb, ib, app);
        // The mesh constructors throw NullPointerException for a null vertex buffer, a null index
        // buffer, or a null element in the index buffer array.
        for (Runnable bad : new Runnable[] {() -> new Mesh(null, ib, app),
                () -> new Mesh(vb, (IndexBuffer) null, app),
                () -> new Mesh(vb, new IndexBuffer[] {ib, null}, null)}) {
            try {
                bad.run();
                fail();
            } catch (NullPointerException e) {
            }
        }
        mesh.setUserID(7);
        Sprite3D sprite = new Sprite3D(true, img, app);
        Group g = new Group();
        g.addChild(mesh);
        g.addChild(sprite);
        w.addChild(g);

        float[] f = new float[4];
        assertEquals(Camera.PERSPECTIVE, cam.getProjection(f));
        assertArrayEquals(new float[] {60, 1.5f, 1, 100}, f, 0);
        assertEquals(0x80112233, bg.getColor());
        assertEquals(3, bg.getCropWidth());
        short[] s = new short[9];
        pos.get(0, 3, s);
        assertEquals(1, s[3]);
        assertEquals(3, vb.getVertexCount());
        assertSame(pos, vb.getPositions(f));
        assertArrayEquals(new float[] {0.5f, 1, 2, 3}, f, 0);
        assertEquals(3, ib.getIndexCount());
        assertEquals(Texture2D.WRAP_CLAMP, tex.getWrappingS());
        assertTrue(sprite.isScaled());
        // The sprite's crop width defaults to its image's width, which is 4.
        assertEquals(4, sprite.getCropWidth());
        // The world holds two children, the camera and the group.
        assertEquals(2, w.getChildCount());

        assertSame(g, mesh.getParent());
        assertNull(w.getParent());
        assertSame(mesh, w.find(7));
        // Called with null, getReferences returns only the count. Called with an array, it fills
        // it in order: vertex buffer, index buffer, appearance.
        Object3D[] refs = new Object3D[mesh.getReferences(null)];
        mesh.getReferences(refs);
        assertEquals(Arrays.asList(vb, ib, app), Arrays.asList(refs));

        // duplicate copies the children and makes the copy their parent. It shares the appearance,
        // keeps the user ID, and leaves the copy with no parent.
        Group d = (Group) g.duplicate();
        Mesh dm = (Mesh) d.getChild(0);
        assertEquals(2, d.getChildCount());
        assertNotSame(mesh, dm);
        assertSame(d, dm.getParent());
        assertSame(app, dm.getAppearance(0));
        assertEquals(7, dm.getUserID());
        assertNull(d.getParent());
    }

    @Test
    public void transformsComposeAndNodesHaveOneParent() {
        Group root = new Group();
        Group a = new Group();
        Camera c = new Camera();
        root.addChild(a);
        a.addChild(c);
        a.setTranslation(1, 2, 3);
        a.postRotate(90, 0, 0, 1);
        a.scale(2, 2, 2);
        Transform t = new Transform();
        // The composite transform applies scale, then rotation, then translation. (1,0,0) scales
        // to (2,0,0), rotates 90° about z to (0,2,0), and translates by (1,2,3) to (1,4,3).
        a.getCompositeTransform(t);
        float[] v = {1, 0, 0, 1};
        t.transform(v);
        assertArrayEquals(new float[] {1, 4, 3, 1}, v, 1e-5f);
        c.setTranslation(1, 0, 0);
        // The camera's origin sits at (1,0,0) in a's frame, so it maps to the same (1,4,3) in
        // root. A node outside the camera's tree gives false.
        assertTrue(c.getTransformTo(root, t));
        v = new float[] {0, 0, 0, 1};
        t.transform(v);
        assertArrayEquals(new float[] {1, 4, 3, 1}, v, 1e-5f);
        assertFalse(c.getTransformTo(new Group(), t));

        // The 90° turn about x is applied before the existing 90° turn about z. Together they make
        // a 120° turn about (1,−1,1)/√3, giving components of ±0.57735.
        a.preRotate(90, 1, 0, 0);
        a.getOrientation(v);
        assertArrayEquals(new float[] {120, 0.57735f, -0.57735f, 0.57735f}, v, 1e-4f);

        try {
            // Adding a node that already has a parent throws IllegalArgumentException and leaves
            // its parent unchanged.
            new Group().addChild(c);
            fail();
        } catch (IllegalArgumentException e) {
            assertSame(a, c.getParent());
        }
        try {
            new Texture2D(new Image2D(Image2D.RGB, 3, 4));
            fail();
        } catch (IllegalArgumentException e) {
        }
    }

    @Test
    public void aTranslationTrackMovesItsNode() {
        // Two linear keyframes hold three components each. At time 50, halfway between 0 and 100,
        // the translation is (5,10,15).
        KeyframeSequence ks = new KeyframeSequence(2, 3, KeyframeSequence.LINEAR);
        ks.setKeyframe(0, 0, new float[] {0, 0, 0});
        ks.setKeyframe(1, 100, new float[] {10, 20, 30});
        AnimationTrack track = new AnimationTrack(ks, AnimationTrack.TRANSLATION);
        track.setController(new AnimationController());
        Group n = new Group();
        n.addAnimationTrack(track);
        World w = new World();
        w.addChild(n);
        float[] t = new float[3];
        assertEquals(0, w.animate(50));
        n.getTranslation(t);
        assertArrayEquals(new float[] {5, 10, 15}, t, 1e-4f);
        // At time 200, past the last keyframe, animate returns Integer.MAX_VALUE and the node
        // keeps the last keyframe's value.
        assertEquals(Integer.MAX_VALUE, w.animate(200));
        n.getTranslation(t);
        assertArrayEquals(new float[] {10, 20, 30}, t, 0);
    }
}
