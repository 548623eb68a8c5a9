/*
 * Holds component tokens as static fields, filled once when the class is initialised. defaultToken
 * takes Token$Color.ControlColor.INSTANCE, and the static block copies it down a chain in which
 * each field is assigned from the one set just before it. As a result all 30 ControlColor fields
 * refer to that one instance. cornerShape alone takes another value,
 * ShapeToken.CornerExtraSmallTop. Between assignments the block also builds Dp values and converts
 * the STANDARD typography style.
 */
package com.netflix.hawkins.internal.material3.tokens;

import androidx.compose.ui.unit.Dp;

import com.netflix.hawkins.consumer.tokens.Token$Color;
import com.netflix.hawkins.consumer.tokens.TypographyToken;
import com.netflix.hawkins.consumer.tokens.compose.TextStyleTokenKt;

public abstract class ComponentTokens {
    public static final Token$Color.ControlColor baseToken;
    public static final Token$Color.ControlColor borderToken;
    public static final ShapeToken cornerShape;
    /**
     * Static initializers run in textual order, so this value is set before the static block,
     * whose chain starts from it.
     */
    public static final Token$Color.ControlColor defaultToken = Token$Color.ControlColor.INSTANCE;
    public static final Token$Color.ControlColor densityToken;
    public static final Token$Color.ControlColor disabledToken;
    public static final Token$Color.ControlColor dividerToken;
    public static final Token$Color.ControlColor elevationToken;
    public static final Token$Color.ControlColor focusRingToken;
    public static final Token$Color.ControlColor focusToken;
    public static final Token$Color.ControlColor gapToken;
    public static final Token$Color.ControlColor heightToken;
    public static final Token$Color.ControlColor hoverToken;
    public static final Token$Color.ControlColor containerToken;
    public static final Token$Color.ControlColor iconSizeToken;
    public static final Token$Color.ControlColor insetToken;
    public static final Token$Color.ControlColor labelToken;
    public static final Token$Color.ControlColor leadingIconToken;
    public static final Token$Color.ControlColor minSizeToken;
    public static final Token$Color.ControlColor outlineToken;
    public static final Token$Color.ControlColor paddingToken;
    public static final Token$Color.ControlColor pressedToken;
    public static final Token$Color.ControlColor rippleToken;
    public static final Token$Color.ControlColor shadowToken;
    public static final Token$Color.ControlColor spacingToken;
    public static final Token$Color.ControlColor strokeToken;
    public static final Token$Color.ControlColor stateLayerToken;
    public static final Token$Color.ControlColor textToken;
    public static final Token$Color.ControlColor trailingIconToken;
    public static final Token$Color.ControlColor widthToken;
    public static final Token$Color.ControlColor iconToken;

    static {
        // unit holds 1.0 and is reused for each 1 dp value built in this block.
        float unit = (float) 1.0;
        Dp.constructor_impl(unit);
        // Each assignment reads the field set just before it, so the order is required; Java's
        // definite-assignment check rejects reading a blank static final by simple name before it
        // is assigned.
        baseToken = defaultToken;
        iconToken = baseToken;
        Dp.constructor_impl((float) 56.0);
        // cornerShape is the only field outside the ControlColor chain.
        cornerShape = ShapeToken.CornerExtraSmallTop;
        containerToken = iconToken;
        Dp.constructor_impl(unit);
        labelToken = containerToken;
        leadingIconToken = labelToken;
        trailingIconToken = leadingIconToken;
        stateLayerToken = trailingIconToken;
        focusToken = stateLayerToken;
        pressedToken = focusToken;
        hoverToken = pressedToken;
        disabledToken = hoverToken;
        outlineToken = disabledToken;
        shadowToken = outlineToken;
        elevationToken = shadowToken;
        textToken = elevationToken;
        dividerToken = textToken;
        Dp.constructor_impl((float) 2.0);
        strokeToken = dividerToken;
        borderToken = strokeToken;
        focusRingToken = borderToken;
        rippleToken = focusRingToken;
        paddingToken = rippleToken;
        Dp.constructor_impl(unit);
        spacingToken = paddingToken;
        // The same STANDARD style is passed to toTextStyle three times in this block.
        TypographyToken.Style style = TypographyToken.Style.STANDARD;
        TextStyleTokenKt.toTextStyle(style);
        iconSizeToken = spacingToken;
        widthToken = iconSizeToken;
        heightToken = widthToken;
        densityToken = heightToken;
        TextStyleTokenKt.toTextStyle(style);
        insetToken = densityToken;
        Dp.constructor_impl((float) 20.0);
        gapToken = insetToken;
        TextStyleTokenKt.toTextStyle(style);
        minSizeToken = gapToken;
        // The block runs once, on the first access to any of these fields, which are not
        // compile-time constants.
        Dp.constructor_impl((float) 24.0);
    }
}
