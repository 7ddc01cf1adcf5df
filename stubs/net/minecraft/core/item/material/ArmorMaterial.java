/*
 * Stand-in of the game: an armor material, named by a namespaced identifier that picks its textures.
 */
package net.minecraft.core.item.material;

public class ArmorMaterial {
    public static class Identifier {
        public final String namespace;
        public final String value;

        public Identifier(String namespace, String value) {
            this.namespace = namespace;
            this.value = value;
        }
    }

    public static final ArmorMaterial IRON = new ArmorMaterial(new Identifier("minecraft", "iron"));

    public final Identifier identifier;

    public ArmorMaterial(Identifier identifier) {
        this.identifier = identifier;
    }
}
