/*
 * Holds a graphics layer's drawing properties and records which of them changed since the flags
 * were last cleared. Each setter ignores a value equal to the current one; otherwise it ORs its
 * own bit into dirtyFlags and stores the value. Density and font scale are read from the
 * replaceable delegate. reset returns the properties to their defaults and then clears the flags.
 */
package unnamed;

public final class GraphicsLayerImpl implements Density {
    public LayerRenderEffect renderEffect;
    public LayerOutline outline;
    /**
     * One bit per property: scaleX 1, scaleY 2, alpha 4, translationX 8, translationY 16,
     * shadowElevation 32, size 64, transformOrigin 128, rotationX, Y and Z 256, 512 and 1024,
     * cameraDistance 2048, spot shadow colour 4096, shape 8192, clip 16384, colorMode 32768,
     * renderEffect 262144, compositingStrategy 524288, blendMode 1048576.
     */
    public int dirtyFlags;
    public float translationX;
    public float translationY;
    public float shadowElevation;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public boolean clip;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float alpha = 1.0f;
    public long size;
    /**
     * The chained assignment starts both size and transformOrigin at the same packed default that
     * reset restores.
     */
    public long transformOrigin = size = LayerDefaults.PACKED_DEFAULT;
    public float cameraDistance = 8.0f;
    public long spotShadowColor = SpotShadowColors.DEFAULT;
    public LayerShape shape = ShapeDefaults.DEFAULT;
    public int colorMode = 0;
    /**
     * reset writes this same constant back without setting any flag.
     */
    public long packedSize = 9205357640488583168L;
    public LayerBlendMode blendMode = LayerBlendMode.DEFAULT;
    public Density delegate = Densities.defaultDensity();
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public int compositingStrategy = 3;

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getFontScale();
    }

    public final void reset() {
        setScaleX(1.0f);
        setScaleY(1.0f);
        setAlpha(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        setShadowElevation(0.0f);
        long j = LayerDefaults.PACKED_DEFAULT;
        setSize(j);
        setTransformOrigin(j);
        // The rotations, camera distance and the fields below have no setter here, so reset
        // compares and flags them inline the way the setters do.
        if (this.rotationX != 0.0f) {
            this.dirtyFlags |= 256;
            this.rotationX = 0.0f;
        }
        if (this.rotationY != 0.0f) {
            this.dirtyFlags |= 512;
            this.rotationY = 0.0f;
        }
        if (this.rotationZ != 0.0f) {
            this.dirtyFlags |= 1024;
            this.rotationZ = 0.0f;
        }
        if (this.cameraDistance != 8.0f) {
            this.dirtyFlags |= 2048;
            this.cameraDistance = 8.0f;
        }
        setSpotShadowColor(SpotShadowColors.DEFAULT);
        setShape(ShapeDefaults.DEFAULT);
        setClip(false);
        if (!Objects2.areEqual(this.renderEffect, null)) {
            this.dirtyFlags |= 262144;
            this.renderEffect = null;
        }
        if (this.compositingStrategy != 3) {
            this.dirtyFlags |= 524288;
            this.compositingStrategy = 3;
        }
        if (this.colorMode != 0) {
            this.dirtyFlags |= 32768;
            this.colorMode = 0;
        }
        LayerBlendMode defaultBlendMode = LayerBlendMode.DEFAULT;
        if (!Objects2.areEqual(this.blendMode, defaultBlendMode)) {
            this.dirtyFlags |= 1048576;
            this.blendMode = defaultBlendMode;
        }
        // packedSize and outline are restored without a flag. The final assignment drops every bit
        // set above, so dirtyFlags is 0 after reset whatever changed.
        this.packedSize = 9205357640488583168L;
        this.outline = null;
        this.dirtyFlags = 0;
    }

    public final void setAlpha(float f) {
        // The == comparison means NaN never equals itself, so setting NaN always marks alpha
        // dirty. By contrast, 0.0f and -0.0f compare equal, so switching between them is not
        // recorded.
        if (this.alpha == f) {
            return;
        }
        this.dirtyFlags |= 4;
        this.alpha = f;
    }

    public final void setClip(boolean z) {
        if (this.clip != z) {
            this.dirtyFlags |= 16384;
            this.clip = z;
        }
    }

    public final void setScaleX(float f) {
        if (this.scaleX == f) {
            return;
        }
        this.dirtyFlags |= 1;
        this.scaleX = f;
    }

    public final void setScaleY(float f) {
        if (this.scaleY == f) {
            return;
        }
        this.dirtyFlags |= 2;
        this.scaleY = f;
    }

    public final void setShadowElevation(float f) {
        if (this.shadowElevation == f) {
            return;
        }
        this.dirtyFlags |= 32;
        this.shadowElevation = f;
    }

    public final void setShape(LayerShape shape) {
        // Shapes are compared by equality, so an equal but distinct instance neither sets the flag
        // nor replaces the stored shape.
        if (Objects2.areEqual(this.shape, shape)) {
            return;
        }
        this.dirtyFlags |= 8192;
        this.shape = shape;
    }

    public final void setSize(long j) {
        long j2 = this.size;
        int i = BlackColor.VALUE;
        if (PackedLongs.areEqual(j2, j)) {
            return;
        }
        this.dirtyFlags |= 64;
        this.size = j;
    }

    public final void setSpotShadowColor(long j) {
        if (!SpotShadowColors.areEqual(this.spotShadowColor, j)) {
            this.dirtyFlags |= 4096;
            this.spotShadowColor = j;
        }
    }

    public final void setTransformOrigin(long j) {
        long j2 = this.transformOrigin;
        int i = BlackColor.VALUE;
        if (PackedLongs.areEqual(j2, j)) {
            return;
        }
        this.dirtyFlags |= 128;
        this.transformOrigin = j;
    }

    public final void setTranslationX(float f) {
        if (this.translationX == f) {
            return;
        }
        this.dirtyFlags |= 8;
        this.translationX = f;
    }

    public final void setTranslationY(float f) {
        if (this.translationY == f) {
            return;
        }
        this.dirtyFlags |= 16;
        this.translationY = f;
    }
}
