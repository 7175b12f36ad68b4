/*
 * Lays out a form as rows of label and field. Components are sorted into two lists by their
 * constraint, and the i-th label pairs with the i-th field by the order they were added. Each size
 * and position is worked out again from the preferred sizes on every call, so nothing is cached.
 */
package venice.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Vector;

/** two columns: components added as "label" and "field" make the rows, labels right-aligned */
public class LabeledPairLayout implements LayoutManager2 {
    static final int GAP = 4;
    Vector labels = new Vector();
    Vector fields = new Vector();

    public void addLayoutComponent(Component comp, Object constraints) {
        // Any other constraint, null included, makes the component a field.
        if ("label".equals(constraints))
            labels.add(comp);
        else
            fields.add(comp);
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        // Later rows move up one place in the list the component was in, which can re-pair labels
        // with fields.
        labels.remove(comp);
        fields.remove(comp);
    }

    /* the preferred size of row i's cell in that column, zero when none */
    Dimension cell(Vector column, int i) {
        // The shorter column gives empty cells, so an unmatched label or field still gets a row.
        return (i < column.size()) ? ((Component) column.get(i)).getPreferredSize() : new Dimension();
    }

    int rows() {
        return Math.max(labels.size(), fields.size());
    }

    int labelWidth() {
        int w = 0;
        for (int i = 0; i < labels.size(); i++)
            w = Math.max(w, cell(labels, i).width);
        return w;
    }

    public Dimension preferredLayoutSize(Container parent) {
        int fw = 0;
        int h = 0;
        for (int i = 0; i < rows(); i++) {
            fw = Math.max(fw, cell(fields, i).width);
            // A row is as tall as the taller of its pair. The height also counts a GAP after the
            // last row.
            h += Math.max(cell(labels, i).height, cell(fields, i).height) + GAP;
        }
        Insets in = parent.getInsets();
        return new Dimension(in.left + labelWidth() + GAP + fw + in.right, in.top + h + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int lw = labelWidth();
        // Fields take all the width left after the widest label and the gap. For example, with
        // label widths 40 and 60 they start at left+64.
        int fw = Math.max(0, parent.getWidth() - in.left - in.right - lw - GAP);
        int y = in.top;
        for (int i = 0; i < rows(); i++) {
            Dimension l = cell(labels, i);
            int h = Math.max(l.height, cell(fields, i).height);
            if (i < labels.size())
                ((Component) labels.get(i)).setBounds(in.left + lw - l.width, y, l.width, h);
            if (i < fields.size())
                ((Component) fields.get(i)).setBounds(in.left + lw + GAP, y, fw, h);
            y += h + GAP;
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    /**
     * Nothing is cached, so there is nothing to clear.
     */
    public void invalidateLayout(Container target) {
    }
}
