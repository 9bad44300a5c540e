package javax.microedition.m3g;

/**
 * A generic 4x4 floating point matrix, representing a transformation.
 *
 */
public class Transform {

    float [] m = new float[16]; // row-major

    /**
     * Creates a Transform initialized to identity.
     */
    public Transform() {
        this.setIdentity();
    }

    /**
     * Replaces this transformation with the identity matrix.
     */
    public void setIdentity() {
        for ( int i = 0; i < 16; i++ ) {
            this.m[i] = ( i % 5 == 0 ) ? 1f : 0f;
        }
    }

    /**
     * Sets this transformation by copying from the given one.
     *
     * @param transform The Transform to copy.
     */
    public void set( Transform transform ) {
        System.arraycopy( transform.m, 0, this.m, 0, 16 );
    }

    /**
     * Sets this transformation from a 16-element row-major array.
     *
     * @param matrix The new matrix elements.
     */
    public void set( float [] matrix ) {
        System.arraycopy( matrix, 0, this.m, 0, 16 );
    }

    /**
     * Multiplies this transformation from the right by the given one.
     *
     * @param transform The right-hand side matrix.
     */
    public void postMultiply( Transform transform ) {
        this.mul( transform.m );
    }

    private void mul( float [] b ) {
        float [] r = new float[16];
        for ( int i = 0; i < 4; i++ ) {
            for ( int j = 0; j < 4; j++ ) {
                float s = 0f;
                for ( int k = 0; k < 4; k++ ) {
                    s += this.m[i * 4 + k] * b[k * 4 + j];
                }
                r[i * 4 + j] = s;
            }
        }
        this.m = r;
    }

    /**
     * Multiplies this transformation from the right by a translation.
     *
     * @param tx The x component of the translation.
     * @param ty The y component of the translation.
     * @param tz The z component of the translation.
     */
    public void postTranslate( float tx , float ty , float tz ) {
        this.mul( new float[] { 1, 0, 0, tx,  0, 1, 0, ty,  0, 0, 1, tz,  0, 0, 0, 1 } );
    }

    /**
     * Multiplies this transformation from the right by a scale.
     *
     * @param sx The scale factor along x.
     * @param sy The scale factor along y.
     * @param sz The scale factor along z.
     */
    public void postScale( float sx , float sy , float sz ) {
        this.mul( new float[] { sx, 0, 0, 0,  0, sy, 0, 0,  0, 0, sz, 0,  0, 0, 0, 1 } );
    }

    /**
     * Multiplies this transformation from the right by a rotation.
     *
     * @param angle The rotation angle in degrees.
     * @param ax The x component of the rotation axis.
     * @param ay The y component of the rotation axis.
     * @param az The z component of the rotation axis.
     */
    public void postRotate( float angle , float ax , float ay , float az ) {
        float len = (float) Math.sqrt( ax * ax + ay * ay + az * az );
        if ( angle == 0f || len == 0f ) {
            return;
        }
        ax /= len; ay /= len; az /= len;
        double a = Math.toRadians( angle );
        float c = (float) Math.cos( a ), s = (float) Math.sin( a ), t = 1f - c;
        this.mul( new float[] {
            t * ax * ax + c,      t * ax * ay - s * az, t * ax * az + s * ay, 0,
            t * ax * ay + s * az, t * ay * ay + c,      t * ay * az - s * ax, 0,
            t * ax * az - s * ay, t * ay * az + s * ax, t * az * az + c,      0,
            0, 0, 0, 1 } );
    }

    /**
     * Multiplies the given 4-element vectors by this matrix, in place.
     *
     * @param vectors The vectors, four elements each.
     */
    public void transform( float [] vectors ) {
        float [] v = new float[4];
        for ( int o = 0; o + 4 <= vectors.length; o += 4 ) {
            for ( int i = 0; i < 4; i++ ) {
                v[i] = this.m[i * 4] * vectors[o] + this.m[i * 4 + 1] * vectors[o + 1]
                     + this.m[i * 4 + 2] * vectors[o + 2] + this.m[i * 4 + 3] * vectors[o + 3];
            }
            System.arraycopy( v, 0, vectors, o, 4 );
        }
    }

}
