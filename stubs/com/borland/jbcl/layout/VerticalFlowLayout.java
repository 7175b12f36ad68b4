package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stand-in for JBuilder's VerticalFlowLayout (not served by a registry): stacks the components
 * top to bottom at their preferred heights, filling the width, with a small gap.
 */
public class VerticalFlowLayout implements LayoutManager {
    int gap = 5;

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0;
        int h = gap;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                w = Math.max(w, d.width);
                h += d.height + gap;
            }
        }
        return new Dimension(w + in.left + in.right + 2 * gap, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top + gap;
        int w = parent.getWidth() - in.left - in.right - 2 * gap;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                int h = c.getPreferredSize().height;
                c.setBounds(in.left + gap, y, w, h);
                y += h + gap;
            }
        }
    }
}
