// Stand-in for the game's PartDefinition: a part's boxes, pose and children, baked into a ModelPart.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<float[]> boxes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<float[]> boxes, PartPose pose) {
        this.boxes = boxes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.boxes), pose);
        // Reusing a name drops the old child's children here; the game moves them onto the new
        // child.
        children.put(name, child);
        return child;
    }

    ModelPart bake() {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake()));
        return new ModelPart(boxes, baked, pose);
    }
}
