// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.jfcapp;

/**
 * Which parts a screen's toolbar shows. Each factory returns a new preset, which the caller may
 * change.
 */
public class ToolBarOptions {
    public boolean bGoBack, bIcon, bLabel, bGoto, bCommands, bSearch, bFind, bHubSearch, bCustom, bDownload;

    /** north of a table: find, table search, download */
    public static ToolBarOptions createTableFindToolBar() {
        ToolBarOptions o = new ToolBarOptions();
        o.bFind = o.bHubSearch = o.bDownload = true;
        return o;
    }

    /** south of a table: details and the commands */
    public static ToolBarOptions createSouthTableToolBar() {
        ToolBarOptions o = new ToolBarOptions();
        o.bGoto = o.bCommands = true;
        return o;
    }

    /** over a table with its edit panel: commands, search, find, table search, custom, download */
    public static ToolBarOptions createTableToolBar() {
        ToolBarOptions o = new ToolBarOptions();
        o.bCommands = o.bSearch = o.bFind = o.bHubSearch = o.bCustom = o.bDownload = true;
        return o;
    }

    /** over an edit panel: back to the list, the object's label, commands, custom */
    public static ToolBarOptions createEditPanelToolBar() {
        ToolBarOptions o = new ToolBarOptions();
        o.bGoBack = o.bLabel = o.bCommands = o.bCustom = true;
        return o;
    }

    /** an edit dialog: the object's label and commands */
    public static ToolBarOptions createDialogToolBar() {
        ToolBarOptions o = new ToolBarOptions();
        o.bLabel = o.bCommands = true;
        return o;
    }

    /** a main window: icon with the plural name, search, find */
    public static ToolBarOptions createNorthTableSearchToolBar() {
        ToolBarOptions o = new ToolBarOptions();
        o.bIcon = o.bSearch = o.bFind = true;
        return o;
    }
}
