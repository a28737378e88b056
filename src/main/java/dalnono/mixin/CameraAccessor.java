/*
 * Mixin-generated setter that writes the Camera's detached field.
 */
package dalnono.mixin;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Camera.class)
public interface CameraAccessor {
    /**
     * Target field name comes from the setter name.
     */
    @Accessor
    void setDetached(boolean detached);
}
