package unnamed;

import java.util.Date;

/**
 * One row of a rise and set list: a body's name or icon, its rise and set times, a note and where
 * it stands now. Angles are in radians, as AstroPosition holds them.
 */
public interface RisetProvider {
    /**
     * The body's icon; a row without one shows its name instead.
     */
    Integer getIconRes();

    /**
     * The name resource; null for bodies that are named by getLabel.
     */
    Integer getLabelRes();

    /**
     * The name as text, for bodies with no name resource.
     */
    String getLabel();

    /**
     * Null when the body does not rise within the search, as getSetDate when it does not set.
     */
    Date getRiseDate();

    Date getSetDate();

    /**
     * A note as a resource (never rises, never sets), else getNote's text is shown.
     */
    Integer getNoteRes();

    String getNote();

    /**
     * Radians, like getAltitude; RisetDiffItem compares both exactly.
     */
    double getAzimuth();

    double getAltitude();

    /**
     * The text shown when the row is tapped.
     */
    String getDetails();
}
