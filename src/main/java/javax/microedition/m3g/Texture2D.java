package javax.microedition.m3g;

/**
 * 2D textures are typically defined by two dimensional images.
 * Multiple texture sources can be bound to an {@link Appearance} as
 * {@link Texture2D} objects.  Texture2D objects are {@link Transformable},
 * and they can have {@link AnimationTrack}s.
 *
 */
public class Texture2D extends Transformable {

    private static native void initializeClass0();

    private native int makeI( Image2D img );

    native void closeI();

    Texture2D( int p ) {
        super( p );
    }

    Texture2D() {}


    private Image2D m_image;


    // Accepts only positive powers of two.
    private void checkSize( int v ) {
        if(v>0 && (v&(v-1))==0){
         return;
        }else{
         throw(new IllegalArgumentException());
        }
    }

    private void checkImg( Image2D i ) {
        if(i.type != Image2D.ALPHA){
         if(i.type != Image2D.LUMINANCE){
          if(i.type != Image2D.RGBA){
           if(i.type != Image2D.RGB){
            throw(new IllegalArgumentException());
           }
          }
         }
        }
        checkSize( i.width );
        checkSize( i.height );
    }

    public Texture2D( Image2D image ) {
        this.makeI( image );
        if ( image != null ) {
            checkImg( image );
        }
        this.m_image = image;
    }


    /**
     * Sets the source image (mipmap level 0) to be used by the
     * texture. This image will later be used as the source of texel data
     * when rendering objects with this Texture2D. When Image2D is
     * used as a texture source, some rules apply:
     * <ul>
     * <li>
     * Width and height of the image must both be a power of 2, but they
     * do not have to be equal, and any size from 1x1 upwards is
     * acceptable.
     * </li>
     * </ul>
     * See the {@link #setFiltering(int, int)} method for details
     * on how to set up mipmapping.
     *
     * @param image The image to be used as the mipmap level 0.
     *
     * @see #setFiltering(int, int)
     * @see Loader#load
     */
    public void setImage( Image2D image ) {
        if ( image != null ) {
            checkImg( image );
        }
        this.m_image = image;
        this.NTVsetImage( m_image );
    }

    private native void NTVsetImage( Image2D image );


    /**
     * Gets the texture's currently set source image.
     *
     * @return The image used as the level 0 mipmap level.
     */
    public Image2D getImage() {
        return this.m_image;
    }

    private native int NTVgetImage();


    /**
     * Sets up texture filtering.
     *
     * @param level The filtering mode for the base level.
     * @param levelFilter The filtering mode for selecting the mipmap
     * level (mipmap filtering). If <code>levelFilter</code> is {@link #FILTER_BASE_LEVEL},
     * no mipmapping is used but only the supplied base level image is
     * applied with the specified base level filter.
     *
     */
    public void setFiltering( int level , int levelFilter ) {
        this.NTVsetFiltering( level, levelFilter );
    }

    private native void NTVsetFiltering( int level , int levelFilter );


    /**
     * Specifies the texture addressing mode.
     * Specifying {@link #WRAP_CLAMP} clamps the texture coordinates
     * to the texture area.
     * Specifying {@link #WRAP_REPEAT} for <code>wrapS</code> and
     * <code>wrapT</code> makes the value of the s and t coordinates used
     * in texturing be the fractional part of s or t.
     *
     * @param wrapS The wrapping mode for the s (u) coordinate.
     * @param wrapT The wrapping mode for the t (v) coordinate.
     */
    public void setWrapping( int wrapS , int wrapT ) {
        this.NTVsetWrapping( wrapS, wrapT );
    }

    private native void NTVsetWrapping( int wrapS , int wrapT );


    /**
     * Gets the current wrapping in the s direction.
     *
     * @return The wrap mode for the s (u) coordinate.
     */
    public int getWrappingS() {
        return this.NTVgetWrappingS();
    }

    private native int NTVgetWrappingS();


    /**
     * Gets the current wrapping in the t direction.
     *
     * @return The wrap mode for the t (v) coordinate.
     */
    public int getWrappingT() {
        return this.NTVgetWrappingT();
    }

    private native int NTVgetWrappingT();


    /**
     * Specifies how the texture is blended in the final rendered image.
     *
     * @param function The texture blending function, one of
     * {@link #FUNC_REPLACE}, {@link #FUNC_MODULATE}, {@link 
     * #FUNC_DECAL}, {@link #FUNC_BLEND}, or {@link #FUNC_ADD}.
     */
    public void setBlending( int function ) {
        this.NTVsetBlending( function );
    }

    private native void NTVsetBlending( int function );


    /**
     * Get the activated texture blending function.
     *
     * @return The current blending mode.
     */
    public int getBlending() {
        return this.NTVgetBlending();
    }

    private native int NTVgetBlending();


    /**
     * Sets the texture's blend color.
     *
     * @param rgb The blend color.
     */
    public void setBlendColor( int rgb ) {
        this.NTVsetBlendColor( rgb );
    }

    private native void NTVsetBlendColor( int rgb );


    /**
     * Gets the texture's blend color.
     *
     * @return The texture blend color.
     */
    public int getBlendColor() {
        return this.NTVgetBlendColor();
    }

    private native int NTVgetBlendColor();


    /**
     * Filter mode that uses only the base level image, without mipmapping.
     */
    public static final int FILTER_BASE_LEVEL = 208;

    /**
     * Filter mode that interpolates linearly.
     */
    public static final int FILTER_LINEAR     = 209;

    /**
     * Filter mode that picks the nearest value.
     */
    public static final int FILTER_NEAREST    = 210;

    /**
     * Tiling clamps the texture coordinate address. @see setWrapping
     */
    public static final int WRAP_CLAMP        = 240;

    /**
     * Tiling wraps the texture coordinate address. @see setWrapping
     */
    public static final int WRAP_REPEAT       = 241;

    /**
     * Texture color is added to the fragment color.
     */
    public static final int FUNC_ADD          = 224;

    /**
     * Texture color is blended with fragment color using
     * the blend color according to
     * <code>R = Cf(1-Rt)+Cc*Rt, G=..., B=...,
     * A = Af*At, where Cc is the blend color,
     * Cf is the fragment color, Af is the fragment alpha,
     * Rt, Gt, Bt, At are the texture color and alpha values,
     * and R, G, B, and A are the fragment color and alpha
     * values resulting from this operation.</code>
     */
    public static final int FUNC_BLEND        = 225;

    /**
     * Texture color is mixed with fragment color according to
     * the texture's alpha channel.
     */
    public static final int FUNC_DECAL        = 226;

    /**
     * Texture color and alpha values are multiplied with the fragment
     * color and alpha values.
     */
    public static final int FUNC_MODULATE     = 227;

    /**
     * Texture color and alpha values replace the fragment color
     * and alpha values.
     */
    public static final int FUNC_REPLACE      = 228;


    protected native void finalize();

}
