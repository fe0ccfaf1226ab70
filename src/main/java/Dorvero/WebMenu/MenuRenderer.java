/*
 * Turns a WebMenu model into HTML and CSS text. writeMenu sets each top-level group's tag to its
 * ID and calls writePopup once per group. It then writes the menu bar for the bar's display mode
 * and the platform. writeStyles writes the CSS classes that this markup names. writePopup writes
 * one popup in one of four platform layouts and then recurses into the sub-groups. It shares two
 * Counter objects across the whole tree: one hands out sub-group tags in a running sequence, the
 * other holds the current nesting depth. Every id, class and script name starts with
 * getGeneratedPrefix, so markup and styles only match when both come from menus with the same
 * prefix.
 */
package Dorvero.WebMenu;

/**
 * Has no fields and no instance state. Every method is static and writes into the HtmlBuilder it
 * is given, so the order of calls on one builder decides the order of the output. writePopup is
 * private and is reached only through writeMenu or its own recursion.
 */
class MenuRenderer {
    // Writes the popup markup of one group for the given browser mode, then recurses into its sub-groups.
    private static void writePopup(WebMenu menu,
                                   Group group,
                                   int platform,
                                   HtmlBuilder renderBuffer,
                                   String parentGroupId,
                                   int parentItemIndex,
                                   Counter groupOrdinalPool,
                                   Counter depthPool) throws Exception {

        // The prefix begins every id and class written below. writeStyles reads the same getter,
        // so it defines the matching PB, IC, Itm, Exp, Dis and Scr classes. For example, prefix
        // "wm" and tag "3" give the container id wmPop3 and the first caption cell id wmItm3_0.
        String prefix = menu.getGeneratedPrefix();

        // The None platform returns here before any markup and before the recursion at the end. So
        // neither this popup nor any of its sub-groups is written, and no sub-group tag is set. In
        // display modes 1 and 2, writeMenu still writes its plain-link bar for that platform.
        if (platform == GenerateConstants.None) {
            return;
        }

        // Read for every platform but consulted only in the IE6DHTML–IE9DHTML branch. There, a
        // flat menu gets a fixed inline font on each caption cell instead of the prefix+Itm class.
        boolean flatStyle = menu.isFlat();
        // For a top-level group, the tag is its ID, copied there by writeMenu. For a sub-group, it
        // is the running ordinal that the parent's item loop stored before recursing. A null tag
        // ends this call with nothing written and no recursion, so the whole sub-tree below this
        // group drops out.
        String groupId = group.getTag();
        if (groupId == null) {
            return;
        }

        // The item count drives the item loop of whichever layout runs. It also drives the
        // sub-group recursion at the end, which walks the same items again in the same order.
        Items items = group.getItems();
        int itemCount = items.getCount();

        // The layouts are picked by separate if blocks, not by one chain. This block is entered by
        // every platform except IE6DHTML, IE7DHTML, IE8DHTML and IE9DHTML, yet only Op7DHTML,
        // Op8DHTML and Op9DHTML write anything inside it. NN4DHTML, NN6DHTML and Moz1DHTML pass
        // through untouched and are handled by their own blocks further down. Any other platform
        // value writes no popup markup and sets no sub-group tags, but still reaches the
        // recursion.
        if (platform != GenerateConstants.IE6DHTML && platform != GenerateConstants.IE7DHTML && platform != GenerateConstants.IE8DHTML && platform != GenerateConstants.IE9DHTML) {
            if (platform == GenerateConstants.Op7DHTML || platform == GenerateConstants.Op8DHTML || platform == GenerateConstants.Op9DHTML) {

                // Starts null and is set from the menu image, then the group image, before the
                // outer table is written. Inside the item loop the same variable is reassigned for
                // each item, and that per-item value feeds the prefix+bg attribute.
                String effectiveBackgroundImage = null;
                // Prepended to every image file name in this layout: backgrounds, icons, spacer,
                // arrow and divider images. It stays null when the chosen directory is empty; the
                // other directory is not tried as a fallback.
                String bgImageRenderPath = null;

                // Menu-level defaults are read once per call. The group values read below override
                // them wherever the group sets something other than empty or "inherited".
                String commonBackgroundColor = menu.getBackgroundColor();
                String commonBorderLowlightColor = menu.getOuterShadowColor();
                String commonBorderHighlightColor = menu.getOuterHighlightColor();
                String commonBorderShadowColor = menu.getInnerShadowColor();
                String commonBorderHighlightInnerColor = menu.getInnerHighlightColor();
                String commonToggleIconImage = menu.getPopupIcon();
                String commonClearPixelImage = menu.getClearPixelImage();
                String commonBackgroundImage = menu.getBackgroundImage();
                // The hide delay is written as the number inside each item's and divider's
                // mouse-out T(...) call. For example, a value of 500 gives T(500), while
                // mouse-over always writes T('off').
                int commonHideMenuTimeMilliseconds = menu.getHideTimer();
                // Read from getBorderSize. A value of 0 or below draws no popup border, 2 draws
                // two nested 1px rings, and any other positive value draws one ring.
                int commonBorderStyle = menu.getBorderSize();
                // The caption length limit applies to every normal item in the popup; a value of 0
                // turns truncation off.
                int maxCaptionTextLength = menu.getMaxTextLength();

                String menuRenderImageContainerPath = menu.getServerImagePath();
                String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();

                // Any non-zero popup mode gives the vertical layout, where each item is a <tr>
                // holding a <td>. Zero gives one <tr> in which each item is a <td>. The "><td",
                // "</td>", "width" and "height" choices further down all follow this flag, so
                // changing one without the others breaks the nesting.
                boolean menuPopupMode = (menu.getPopupMode() != 0);

                // When scrolling is on, two arrow divs are written after the popup's closing div,
                // one for each direction, and writeStyles adds the Scr class they use.
                boolean scrolling = menu.getScrollEnabled();
                String selectHighlightColor = menu.getSelectedHighlightColor();
                String selectLowlightColor = menu.getSelectedShadowColor();

                // Only whether the code is positive matters here. A positive code adds a prefix+KN
                // attribute to every item: "0" for enabled, "1" for disabled and "3" for dividers.
                // Zero or a negative code leaves the attribute out.
                int accessorKeyCode = menu.getAccessorKeyCode();

                // Each group-level value may hold the word "inherited", in any letter case, to
                // defer to the next level up. The blocks below resolve these values against the
                // menu values, and later against each item's own settings.
                String groupBackgroundColor = group.getBackgroundColor();
                String groupLowlightColor = group.getOuterShadowColor();
                String groupHighlightColor = group.getOuterHighlightColor();
                String groupBorderShadowColor = group.getInnerShadowColor();
                String groupBorderHighlightInnerColor = group.getInnerHighlightColor();
                String groupSelectBackgroundColor = group.getSelectedColor();
                String groupSelectHighlightColor = group.getSelectedHighlightColor();
                String groupSelectLowlightColor = group.getSelectedShadowColor();
                String groupBackgroundImage = group.getBackgroundImage();
                String groupHoverBackgroundImage = group.getSelectedBackgroundImage();

                // A local preview (preview on, remote off) takes the local image directory. Every
                // other case, a remote preview included, takes the server path. Example: preview
                // on, remote off, local path "img/" and icon "a.gif" give src="img/a.gif".
                if (menu.isPreview() && !menu.isRemote()) {
                    if (!StringUtil.isEmpty(menuRenderLocalImagesDirectoryPath)) {
                        bgImageRenderPath = menuRenderLocalImagesDirectoryPath;
                    }
                } else if (!StringUtil.isEmpty(menuRenderImageContainerPath)) {
                    bgImageRenderPath = menuRenderImageContainerPath;
                }

                String effectiveLowlightColor;
                // The group's colour wins unless it is empty or "inherited" in any letter case;
                // then the menu's colour is used. For example, group "Inherited" with menu
                // "#808080" gives "#808080". The next three blocks apply the same rule to the
                // other border colours.
                if (!StringUtil.isEmpty(groupLowlightColor) && !groupLowlightColor.equalsIgnoreCase("inherited")) {
                    effectiveLowlightColor = groupLowlightColor;
                } else {
                    effectiveLowlightColor = commonBorderLowlightColor;
                }
                String effectiveHighlightColor;
                if (!StringUtil.isEmpty(groupHighlightColor) && !groupHighlightColor.equalsIgnoreCase("inherited")) {
                    effectiveHighlightColor = groupHighlightColor;
                } else {
                    effectiveHighlightColor = commonBorderHighlightColor;
                }
                String effectiveLowlightInnerColor;
                if (!StringUtil.isEmpty(groupBorderShadowColor) && !groupBorderShadowColor.equalsIgnoreCase("inherited")) {
                    effectiveLowlightInnerColor = groupBorderShadowColor;
                } else {
                    effectiveLowlightInnerColor = commonBorderShadowColor;
                }
                String effectiveHighlightInnerColor;
                if (!StringUtil.isEmpty(groupBorderHighlightInnerColor)
                        && !groupBorderHighlightInnerColor.equalsIgnoreCase("inherited")) {
                    effectiveHighlightInnerColor = groupBorderHighlightInnerColor;
                } else {
                    effectiveHighlightInnerColor = commonBorderHighlightInnerColor;
                }
                // The menu image is the default, and a group image that is set and not "inherited"
                // replaces it. The result becomes the outer table's background, which is written
                // once before any item.
                if (!StringUtil.isEmpty(commonBackgroundImage)) {
                    effectiveBackgroundImage = commonBackgroundImage;
                }
                if (!StringUtil.isEmpty(groupBackgroundImage) && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                    effectiveBackgroundImage = groupBackgroundImage;
                }

                // The container div gets id prefix+"Pop"+tag and class prefix+"PB". writeStyles
                // gives PB absolute placement and display:none, so the div is hidden and out of
                // the normal flow when the page loads. onselectstart returns false, so dragging
                // across the popup does not select its text.
                renderBuffer.append("<div id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("Pop");
                renderBuffer.append(groupId);
                renderBuffer.append("\" class=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("PB\" onselectstart=\"");
                renderBuffer.append("return false;\"");
                // Only a sub-group popup has a parent key. Hovering it calls HiI with the opener's
                // key and depthPool.value - 1. That is the opener's depth, because the recursion
                // raised the counter by one just before this call. For example, item 2 of group
                // "G1" at depth 1 gives HiI('G1_2',1).
                if (!StringUtil.isEmpty(parentGroupId)) {
                    renderBuffer.append(" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("HiI('");
                    renderBuffer.append(parentGroupId);
                    renderBuffer.append("_");
                    renderBuffer.append(parentItemIndex);
                    renderBuffer.append("',");
                    renderBuffer.append(depthPool.value - 1);
                    renderBuffer.append(");\"");
                }
                renderBuffer.append(">");
                renderBuffer.append("<table");
                // The outer table gets the resolved menu or group image, joined to the chosen
                // image directory. With no image, the background attribute is left out entirely.
                if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                    renderBuffer.append(" background=\"");
                    renderBuffer.append(bgImageRenderPath);
                    renderBuffer.append(effectiveBackgroundImage);
                    renderBuffer.append("\"");
                }
                // Zero border, padding and spacing keep the 1px border divs and the item cells
                // flush against each other.
                renderBuffer.append(" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
                renderBuffer.append("<tr>");
                renderBuffer.append("<td>");
                // Size 2 wraps the items in an outer 1px div with the outer colours and an inner
                // one with the inner colours. Any other positive size writes only the second div,
                // after copying the outer colours into the inner variables, so a single ring uses
                // the outer colours. Colours run top, right, bottom, left as highlight, lowlight,
                // lowlight, highlight. Example: highlight #ffffff and lowlight #404040 give
                // border-color:#ffffff #404040 #404040 #ffffff.
                if (commonBorderStyle > 0) {
                    if (commonBorderStyle == 2) {
                        renderBuffer.append("<div");
                        renderBuffer.append(" style=\"border-style:solid; border-width: 1px; border-color:");
                        renderBuffer.append(effectiveHighlightColor);
                        renderBuffer.append(" ");
                        renderBuffer.append(effectiveLowlightColor);
                        renderBuffer.append(" ");
                        renderBuffer.append(effectiveLowlightColor);
                        renderBuffer.append(" ");
                        renderBuffer.append(effectiveHighlightColor);
                        renderBuffer.append("\">");
                    } else {
                        effectiveHighlightInnerColor = effectiveHighlightColor;
                        effectiveLowlightInnerColor = effectiveLowlightColor;
                    }
                    renderBuffer.append("<div");
                    renderBuffer.append(" style=\"border-style:solid; border-width: 1px; border-color:");
                    renderBuffer.append(effectiveHighlightInnerColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveLowlightInnerColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveLowlightInnerColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveHighlightInnerColor);
                    renderBuffer.append("\">");
                }

                // The item table sits inside the border divs. It is closed before the divs are
                // closed, so the nesting stays balanced for every border size.
                renderBuffer.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

                // The horizontal layout opens its single row once here and closes it after the
                // loop. The vertical layout instead opens one row per item inside the loop.
                if (!menuPopupMode) {
                    renderBuffer.append("<tr>");
                }
                // Each pass resolves the item's colours and images, then writes a normal item for
                // style 0 or a divider for style 1. The index i forms the key groupId_i used in
                // every element id and script call; for example, tag "3" gives keys 3_0, 3_1 and
                // so on.
                for (int i = 0; i < itemCount; i++) {
                    Item item = items.getItem(i);
                    // These four are reset to null on every pass, so a value never carries over
                    // from the previous item. A null left after resolution means no level supplied
                    // one. effectiveBackgroundImage, declared outside the loop, is not reset this
                    // way.
                    String hoverItemBackgroundColor = null;
                    String hoverHighlightColor = null;
                    String hoverItemLowlightColor = null;
                    String hoverItemBackgroundImage = null;

                    String statusBarText = item.getStatusBar();
                    String itemCssClassText = item.getCssClass();
                    String iconImage = item.getIconImage();
                    int iconPaddingRight = item.getIconPaddingRight();
                    int iconWidth = item.getIconWidth();
                    int iconHeight = item.getIconHeight();
                    String iconOverImage = item.getSelectedIconImage();
                    String iconDisablePath = item.getDisabledIconImage();
                    // A disabled item still gets its cell, caption and arrow. It swaps in the
                    // disabled icon, wraps the caption in a Dis span, gets no click handler, and
                    // calls NHM instead of HiI on hover.
                    boolean itemActive = item.getEnabled();
                    int itemStyle = item.getStyle();
                    String itemCaptionText = item.getCaption();
                    String backgroundColor = item.getBackgroundColor();
                    String hoverBackgroundColor = item.getSelectedColor();
                    String backgroundImage = item.getBackgroundImage();
                    String hoverHighlightItemColor = item.getSelectedHighlightColor();
                    String hoverLowlightItemColor = item.getSelectedShadowColor();
                    String hoverBackgroundImage = item.getSelectedBackgroundImage();

                    // In preview, every item links to "#" and its click script is dropped. So a
                    // preview click runs HP(0) and then location.href='#' instead of the item's
                    // real action.
                    String url;
                    if (!menu.isPreview()) {
                        url = item.getURL();
                    } else {
                        url = "#";
                    }

                    String onClick;
                    if (!menu.isPreview()) {
                        onClick = item.getOnClick();
                    } else {
                        onClick = "";
                    }

                    // This layout keeps the item's own mouse-over and mouse-out scripts even in a
                    // local preview. The other three layouts blank them there.
                    String onMouseOver = item.getOnMouseOver();
                    String onMouseOut = item.getOnMouseOut();

                    // An item colour of "inherited" takes the group colour, and only a group
                    // colour that is itself "inherited" falls back to the menu. A group colour
                    // that is merely empty is used as it is. Examples: item "inherited" with group
                    // "" gives ""; item "inherited" with group "inherited" and menu "#eeeeee"
                    // gives "#eeeeee". Any other item value, empty included, is used directly.
                    String renderItemBackgroundColor;
                    if (!StringUtil.isEmpty(backgroundColor) && backgroundColor.equalsIgnoreCase("inherited")) {
                        if (!StringUtil.isEmpty(groupBackgroundColor) && groupBackgroundColor.equalsIgnoreCase("inherited")) {
                            renderItemBackgroundColor = commonBackgroundColor;
                        } else {
                            renderItemBackgroundColor = groupBackgroundColor;
                        }
                    } else {
                        renderItemBackgroundColor = backgroundColor;
                    }

                    // An "inherited" item hover colour takes the group's selected colour, unless
                    // that is "inherited" too, which leaves null. This layout has no menu-level
                    // fallback for the hover colour. Any other item value, empty included, is used
                    // directly.
                    if (!StringUtil.isEmpty(hoverBackgroundColor) && hoverBackgroundColor.equalsIgnoreCase("inherited")) {
                        if (StringUtil.isEmpty(groupSelectBackgroundColor)
                                || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                            hoverItemBackgroundColor = groupSelectBackgroundColor;
                        }
                    } else {
                        hoverItemBackgroundColor = hoverBackgroundColor;
                    }

                    // This writes into the variable shared with the outer table and earlier items.
                    // If the item and the group both say "inherited", nothing is assigned and the
                    // earlier value stays. In that case neither level has its own image, so the bg
                    // test below is false and the leftover value is never written.
                    if (!StringUtil.isEmpty(backgroundImage) && backgroundImage.equalsIgnoreCase("inherited")) {
                        if (StringUtil.isEmpty(groupBackgroundImage) || !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                            effectiveBackgroundImage = groupBackgroundImage;
                        }
                    } else {
                        effectiveBackgroundImage = backgroundImage;
                    }

                    // The hover image follows the same rule, but it goes into a variable that is
                    // reset each pass. So when the item and the group both say "inherited", it
                    // simply stays null.
                    if (!StringUtil.isEmpty(hoverBackgroundImage) && hoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        if (StringUtil.isEmpty(groupHoverBackgroundImage)
                                || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                            hoverItemBackgroundImage = groupHoverBackgroundImage;
                        }
                    } else {
                        hoverItemBackgroundImage = hoverBackgroundImage;
                    }

                    // Hover border colours take the item's value, then the group's, skipping empty
                    // and "inherited" values. With neither set they stay null; no menu value is
                    // used here. The shadow colour below follows the same order.
                    if (!StringUtil.isEmpty(hoverHighlightItemColor) && !hoverHighlightItemColor.equalsIgnoreCase("inherited")) {
                        hoverHighlightColor = hoverHighlightItemColor;
                    } else if (!StringUtil.isEmpty(groupSelectHighlightColor)
                            && !groupSelectHighlightColor.equalsIgnoreCase("inherited")) {
                        hoverHighlightColor = groupSelectHighlightColor;
                    }

                    if (!StringUtil.isEmpty(hoverLowlightItemColor) && !hoverLowlightItemColor.equalsIgnoreCase("inherited")) {
                        hoverItemLowlightColor = hoverLowlightItemColor;
                    } else if (!StringUtil.isEmpty(groupSelectLowlightColor)
                            && !groupSelectLowlightColor.equalsIgnoreCase("inherited")) {
                        hoverItemLowlightColor = groupSelectLowlightColor;
                    }

                    // A disabled item shows its disabled icon when one is set, and otherwise keeps
                    // the normal icon. The swap happens before any icon markup, so every later use
                    // sees the chosen file, the click handler's Icon variable included.
                    if (!itemActive && !StringUtil.isEmpty(iconDisablePath)) {
                        iconImage = iconDisablePath;
                    }

                    // The tag is left open so the branch below can add attributes to it. In the
                    // vertical layout the row carries the event handlers, and the cell opened
                    // later carries the ids and colours.
                    if (!menuPopupMode) {
                        renderBuffer.append("<td");
                    } else {
                        renderBuffer.append("<tr");
                    }
                    // Style 0 is a normal item; style 1 is a divider, handled in the else branch.
                    if (itemStyle == 0) {
                        Group subGroup = item.getGroup();
                        if (subGroup != null) {
                            // The ordinal is set before the counter moves, and the same number
                            // goes into the ST call below. A sub-group's ordinal and the number
                            // its opener passes therefore always match. Example: counter at 4 on
                            // an item with a sub-group gives setTag("4") and ST(...,4,...),
                            // and the counter becomes 5 after the item. Every sub-group of this
                            // popup is numbered before any of them is rendered, because the
                            // recursion only starts after the whole loop.
                            subGroup.setTag(String.valueOf(groupOrdinalPool.value));
                        }
                        // The KN attribute sits on the element that carries the mouse handlers:
                        // the cell in the horizontal layout and the row in the vertical one.
                        if (accessorKeyCode > 0) {
                            renderBuffer.append(" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("KN=\"");
                            if (itemActive) {
                                renderBuffer.append("0");
                            } else {
                                renderBuffer.append("1");
                            }
                            renderBuffer.append("\"");
                        }
                        // Mouse-over first cancels the hide timer with T('off'). It then calls HiI
                        // for an enabled item, or NHM for a disabled one, both with the item key
                        // and this popup's depth. ST follows; only an enabled item with a
                        // sub-group passes the ordinal and key. Example at depth 2, key "4_1",
                        // ordinal 6: wmT('off');wmHiI('4_1',2);wmST(2,6,'4_1').
                        renderBuffer.append(" onmouseover=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("T('off');");
                        if (itemActive) {
                            renderBuffer.append(prefix);
                            renderBuffer.append("HiI('");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("',");
                            renderBuffer.append(depthPool.value);
                            renderBuffer.append(");");
                        } else {
                            renderBuffer.append(prefix);
                            renderBuffer.append("NHM('");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("',");
                            renderBuffer.append(depthPool.value);
                            renderBuffer.append(");");
                        }
                        // ST's first argument is always this popup's depth: 1 for top-level
                        // popups, as set by writeMenu, plus one for each level of recursion.
                        renderBuffer.append(prefix);
                        renderBuffer.append("ST(");
                        renderBuffer.append(depthPool.value);
                        if (subGroup != null && itemActive) {
                            renderBuffer.append(",");
                            renderBuffer.append(groupOrdinalPool.value);
                            renderBuffer.append(",'");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("'");
                        }
                        renderBuffer.append(")");
                        // Status text is set while the item is hovered and reset to '' on
                        // mouse-out. The item's own mouse-over script, when present, runs after
                        // it, separated by semicolons.
                        if (!StringUtil.isEmpty(statusBarText)) {
                            renderBuffer.append(";status='");
                            renderBuffer.append(statusBarText);
                            renderBuffer.append("'");
                        }
                        if (!StringUtil.isEmpty(onMouseOver)) {
                            renderBuffer.append(";");
                            renderBuffer.append(onMouseOver);
                        }
                        // Mouse-out restarts the hide timer with the menu's delay, then calls ST()
                        // with no arguments. It clears the status text when one was set, and runs
                        // the item's own mouse-out script last.
                        renderBuffer.append(";");
                        renderBuffer.append("\" onmouseout=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("T(");
                        renderBuffer.append(commonHideMenuTimeMilliseconds);
                        renderBuffer.append(")");
                        renderBuffer.append(";");
                        renderBuffer.append(prefix);
                        renderBuffer.append("ST()");
                        if (!StringUtil.isEmpty(statusBarText)) {
                            renderBuffer.append(";status=''");
                        }
                        if (!StringUtil.isEmpty(onMouseOut)) {
                            renderBuffer.append(";");
                            renderBuffer.append(onMouseOut);
                        }
                        renderBuffer.append(";\"");
                        // Only enabled items get onClick, and a click script wins over the URL.
                        // HP(0) runs first. When the item has an icon, the variables Icon and
                        // IconHover are bound to its icon elements through document.all, so the
                        // script can refer to them. With no script but a URL, the handler is
                        // HP(0);location.href='url'. An item with neither gets no onClick.
                        if (itemActive) {
                            if (!StringUtil.isEmpty(onClick)) {
                                renderBuffer.append(" onClick=\"");
                                renderBuffer.append(prefix);
                                renderBuffer.append("HP(0);");
                                if (!StringUtil.isEmpty(iconImage)) {
                                    renderBuffer.append("var Icon=");
                                    renderBuffer.append("document.all['");
                                    renderBuffer.append(prefix);
                                    renderBuffer.append("Ico");
                                    renderBuffer.append(groupId);
                                    renderBuffer.append("_");
                                    renderBuffer.append(i);
                                    renderBuffer.append("'];");
                                    if (!StringUtil.isEmpty(iconOverImage)) {
                                        renderBuffer.append("var IconHover=");
                                        renderBuffer.append("document.all['");
                                        renderBuffer.append(prefix);
                                        renderBuffer.append("IcoOn");
                                        renderBuffer.append(groupId);
                                        renderBuffer.append("_");
                                        renderBuffer.append(i);
                                        renderBuffer.append("'];");
                                    }
                                }
                                renderBuffer.append(onClick);
                                renderBuffer.append(";\"");
                            } else if (!StringUtil.isEmpty(url)) {
                                renderBuffer.append(" onClick=\"");
                                renderBuffer.append(prefix);
                                renderBuffer.append("HP(0);location.href='");
                                renderBuffer.append(url);
                                renderBuffer.append("';\"");
                            }
                        }

                        // In the vertical layout, this closes the row's opening tag and opens its
                        // single cell, so the id and colour attributes below land on the <td>. In
                        // the horizontal layout, they go on the same <td> as the handlers.
                        if (!menuPopupMode) {
                            renderBuffer.append("");
                        } else {
                            renderBuffer.append("><td");
                        }

                        // The item cell gets id prefix+"CBr"+key and class prefix+"IC", and the
                        // bgcolor value is left open. Each optional attribute after it starts with
                        // the quote that closes the previous value. The "\"><table" text further
                        // down closes the last one, so new attributes must follow the same
                        // pattern.
                        renderBuffer.append(" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("CBr");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\"");
                        renderBuffer.append(" class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("IC\" bgcolor=\"");
                        renderBuffer.append(renderItemBackgroundColor);

                        // Only the item's own image becomes the cell's background attribute; an
                        // "inherited" image does not.
                        if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")) {
                            renderBuffer.append("\" background=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(backgroundImage);
                        }
                        // prefix+"bg" appears when the item or the group has its own image, and it
                        // holds the per-item resolved image. The value can be empty: an item image
                        // of "" under a group image "g.gif" gives bg="", because the resolver took
                        // the item's empty value.
                        if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")
                                || !StringUtil.isEmpty(groupBackgroundImage)
                                && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("bg=\"");
                            if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(effectiveBackgroundImage);
                            }
                        }
                        // prefix+"SB" is left out only when both the item and the group hover
                        // images say "inherited". Otherwise it holds the resolved hover image,
                        // which may be empty.
                        if (StringUtil.isEmpty(hoverBackgroundImage)
                                || !hoverBackgroundImage.equalsIgnoreCase("inherited")
                                || StringUtil.isEmpty(groupHoverBackgroundImage)
                                || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("SB=\"");
                            if (!StringUtil.isEmpty(hoverItemBackgroundImage)) {
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(hoverItemBackgroundImage);
                            }
                        }

                        // This block runs only when the menu defines a selected highlight or
                        // shadow colour. nobrdr, here with the text value "null", is added when
                        // the item sets neither hover border colour. It is also added when the
                        // group sets neither and the item's two are each empty or "inherited".
                        if (!StringUtil.isEmpty(selectHighlightColor) || !StringUtil.isEmpty(selectLowlightColor)) {
                            if (StringUtil.isEmpty(groupSelectHighlightColor)
                                    && StringUtil.isEmpty(groupSelectLowlightColor)
                                    && (StringUtil.isEmpty(hoverHighlightItemColor)
                                    || hoverHighlightItemColor.equalsIgnoreCase("inherited"))
                                    && (StringUtil.isEmpty(hoverLowlightItemColor)
                                    || hoverLowlightItemColor.equalsIgnoreCase("inherited"))) {
                                renderBuffer.append("\" ");
                                renderBuffer.append(prefix);
                                renderBuffer.append("nobrdr=\"null");
                            } else if (StringUtil.isEmpty(hoverHighlightItemColor)
                                    && StringUtil.isEmpty(hoverLowlightItemColor)) {
                                renderBuffer.append("\" ");
                                renderBuffer.append(prefix);
                                renderBuffer.append("nobrdr=\"null");
                            }
                            // When either resolved hover colour exists, an inline border-color
                            // follows in top, right, bottom, left order. A missing colour leaves a
                            // gap: highlight "#fff" with no shadow gives border-color:#fff   #fff.
                            if (!StringUtil.isEmpty(hoverHighlightColor) || !StringUtil.isEmpty(hoverItemLowlightColor)) {
                                renderBuffer.append("\" style=\"border-color:");
                                if (!StringUtil.isEmpty(hoverHighlightColor)) {
                                    renderBuffer.append(hoverHighlightColor);
                                }
                                renderBuffer.append(" ");
                                if (!StringUtil.isEmpty(hoverItemLowlightColor)) {
                                    renderBuffer.append(hoverItemLowlightColor);
                                }
                                renderBuffer.append(" ");
                                if (!StringUtil.isEmpty(hoverItemLowlightColor)) {
                                    renderBuffer.append(hoverItemLowlightColor);
                                }
                                renderBuffer.append(" ");
                                if (!StringUtil.isEmpty(hoverHighlightColor)) {
                                    renderBuffer.append(hoverHighlightColor);
                                }
                            }
                        }
                        // Closes the IC cell's last attribute value and its tag. It then opens a
                        // full-width inner table whose row holds the caption cell and, for
                        // openers, the arrow cell.
                        renderBuffer.append("\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr>");
                        // The caption cell has id prefix+"Itm"+key and stays on one line through
                        // nowrap.
                        renderBuffer.append("<td width=\"100%\" ");
                        renderBuffer.append("nowrap=\"nowrap\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Itm");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\"");

                        // prefix+"SC" carries the hover background colour. It is skipped only when
                        // the item's and the group's selected colours both say "inherited", which
                        // is the case where inheritance found no colour.
                        if (StringUtil.isEmpty(hoverBackgroundColor) || !hoverBackgroundColor.equalsIgnoreCase("inherited")
                                || StringUtil.isEmpty(groupSelectBackgroundColor)
                                || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                            renderBuffer.append(" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("SC=\"");
                            renderBuffer.append(hoverItemBackgroundColor);
                            renderBuffer.append("\"");
                        }
                        // prefix+"USC" carries the normal background colour, written as
                        // "transparent" when that colour is empty. It is skipped when the item's
                        // and the group's colours both say "inherited", even though the resolver
                        // then used the menu colour for bgcolor.
                        if (StringUtil.isEmpty(backgroundColor) || !backgroundColor.equalsIgnoreCase("inherited")
                                || StringUtil.isEmpty(groupBackgroundColor)
                                || !groupBackgroundColor.equalsIgnoreCase("inherited")) {
                            renderBuffer.append(" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("USC=\"");
                            if (StringUtil.isEmpty(renderItemBackgroundColor)) {
                                renderBuffer.append("transparent");
                            } else {
                                renderBuffer.append(renderItemBackgroundColor);
                            }
                            renderBuffer.append("\"");
                        }
                        // Caption cells use the prefix+Itm class, which writeStyles fills with the
                        // item font, colour and padding.
                        renderBuffer.append(" class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Itm\"");
                        renderBuffer.append(">");

                        // The icon span holds the icon chosen above and the hover icon, hidden
                        // with display:none, as prefix+"IcoOn"+key. For a positive
                        // iconPaddingRight it also holds a transparent spacer image that many
                        // pixels wide. Height and width attributes are written only when they are
                        // positive.
                        if (!StringUtil.isEmpty(iconImage)) {
                            renderBuffer.append("<span>");
                            renderBuffer.append("<img align=\"absmiddle\" id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("Ico");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(iconImage);
                            renderBuffer.append("\" alt=\"\" border=\"0\"");
                            if (iconHeight > 0) {
                                renderBuffer.append(" height=\"");
                                renderBuffer.append(iconHeight);
                                renderBuffer.append("\"");
                            }
                            if (iconWidth > 0) {
                                renderBuffer.append(" width=\"");
                                renderBuffer.append(iconWidth);
                                renderBuffer.append("\"");
                            }
                            renderBuffer.append(" />");
                            if (!StringUtil.isEmpty(iconOverImage)) {
                                renderBuffer.append("<img id=\"");
                                renderBuffer.append(prefix);
                                renderBuffer.append("IcoOn");
                                renderBuffer.append(groupId);
                                renderBuffer.append("_");
                                renderBuffer.append(i);
                                renderBuffer.append("\" style=\"display:none\" align=\"absmiddle\" src=\"");
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(iconOverImage);
                                renderBuffer.append("\" alt=\"\" border=\"0\"");
                                if (iconHeight > 0) {
                                    renderBuffer.append(" height=\"");
                                    renderBuffer.append(iconHeight);
                                    renderBuffer.append("\"");
                                }
                                if (iconWidth > 0) {
                                    renderBuffer.append(" width=\"");
                                    renderBuffer.append(iconWidth);
                                    renderBuffer.append("\"");
                                }
                                renderBuffer.append(" />");
                            }
                            if (iconPaddingRight > 0) {
                                renderBuffer.append("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
                                renderBuffer.append(iconPaddingRight);
                                renderBuffer.append("\" src=\"");
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(commonClearPixelImage);
                                renderBuffer.append("\" />");
                            }
                            renderBuffer.append("</span>");
                        }
                        // A disabled caption is wrapped in a prefix+"Dis" span, which writeStyles
                        // colours with the disabled text colour. The item's own class span, id
                        // prefix+"CC"+key, nests inside it, and the two close in reverse order
                        // after the caption.
                        if (!itemActive) {
                            renderBuffer.append("<span class=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("Dis\">");
                        }
                        if (!StringUtil.isEmpty(itemCssClassText)) {
                            renderBuffer.append("<span class=\"");
                            renderBuffer.append(itemCssClassText);
                            renderBuffer.append("\" id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("CC");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\">");
                        }
                        // A non-zero limit shorter than the caption keeps that many characters and
                        // adds "...". For example, limit 5 and "Settings" give "Setti...". A limit
                        // of 0 writes the whole caption.
                        if (itemCaptionText != null && maxCaptionTextLength != 0
                                && itemCaptionText.length() > maxCaptionTextLength) {
                            renderBuffer.append(itemCaptionText.substring(0, maxCaptionTextLength));
                            renderBuffer.append("...");
                        } else {
                            renderBuffer.append(itemCaptionText);
                        }
                        if (!StringUtil.isEmpty(itemCssClassText)) {
                            renderBuffer.append("</span>");
                        }
                        if (!itemActive) {
                            renderBuffer.append("</span>");
                        }
                        renderBuffer.append("</td>");

                        // Only an item with a sub-group gets the arrow cell, with id
                        // prefix+"Exp"+key. It holds the menu's popup icon at 10x10, with id
                        // prefix+"ExIc"+key. Items without a sub-group have a single cell, so rows
                        // in one popup can differ in cell count.
                        if (subGroup != null) {
                            renderBuffer.append("<td id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("Exp");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\" class=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("Exp\" style=\"padding-right:5px\">");
                            renderBuffer.append("<img id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("ExIc");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(commonToggleIconImage);
                            renderBuffer.append("\" width=\"10\" height=\"10\" alt=\"\" border=\"0\" />");
                            renderBuffer.append("</td>");
                        }
                        renderBuffer.append("</tr></table>");

                        // The vertical layout closes the cell opened by "><td" here; the row
                        // itself is closed after the style branch.
                        if (!menuPopupMode) {
                            renderBuffer.append("");
                        } else {
                            renderBuffer.append("</td>");
                        }

                        // A disabled opener's sub-group still takes an ordinal and is still
                        // written by the recursion, even though its ST call leaves the number out.
                        if (subGroup != null) {
                            groupOrdinalPool.value++;
                        }

                    } else if (itemStyle == 1) {
                        // A style 1 divider reads only its size, colour, background image, image
                        // and alignment. It reads no caption, icon, URL or click script.
                        int dividerSize = item.getDividerHeight();
                        String renderDividerColor = item.getDividerColor();
                        String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                        String renderDividerImage = item.getDividerImage();
                        String renderDividerAlign = item.getDividerImageAlignment();

                        // Dividers always get KN="3" when the accessor key code is positive,
                        // whatever their enabled flag.
                        if (accessorKeyCode > 0) {
                            renderBuffer.append(" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("KN=\"");
                            renderBuffer.append("3");
                            renderBuffer.append("\"");
                        }

                        // Hovering a divider cancels the hide timer and calls NHM with the fixed
                        // key 'space' at this depth. There is no HiI or ST call, and mouse-out
                        // only restarts the timer.
                        renderBuffer.append(" onmouseover=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("T('off');");
                        renderBuffer.append(prefix);
                        renderBuffer.append("NHM('space',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append(");");
                        renderBuffer.append("\" onmouseout=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("T(");
                        renderBuffer.append(commonHideMenuTimeMilliseconds);
                        renderBuffer.append(");\"");
                        if (!menuPopupMode) {
                            renderBuffer.append("");
                        } else {
                            renderBuffer.append("><td");
                        }
                        // An empty alignment or divider background image leaves that attribute
                        // out. bgcolor is always written, with the divider colour.
                        if (!StringUtil.isEmpty(renderDividerAlign)) {
                            renderBuffer.append(" align=\"");
                            renderBuffer.append(renderDividerAlign);
                            renderBuffer.append("\"");
                        }
                        renderBuffer.append(" bgcolor=\"");
                        renderBuffer.append(renderDividerColor);
                        renderBuffer.append("\"");
                        if (!StringUtil.isEmpty(renderDividerBackgroundImage)) {
                            renderBuffer.append(" background=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(renderDividerBackgroundImage);
                            renderBuffer.append("\"");
                        }
                        // colspan=2 lets the divider span both the caption column and the arrow
                        // column. Its size sets width in the horizontal layout and height in the
                        // vertical one; for example, divider height 1 in popup mode gives
                        // height="1".
                        renderBuffer.append(" colspan=\"2\" ");
                        if (!menuPopupMode) {
                            renderBuffer.append("width");
                        } else {
                            renderBuffer.append("height");
                        }
                        renderBuffer.append("=\"");
                        renderBuffer.append(dividerSize);
                        renderBuffer.append("\">");

                        // An optional divider image goes inside the cell; with none, the cell is
                        // left empty in this layout.
                        if (!StringUtil.isEmpty(renderDividerImage)) {
                            renderBuffer.append("<img border=0 alt=\"\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(renderDividerImage);
                            renderBuffer.append("\" />");
                        }
                        if (!menuPopupMode) {
                            renderBuffer.append("");
                        } else {
                            renderBuffer.append("</td>");
                        }
                    }

                    // Closes the item's cell in the horizontal layout, or its row in the vertical
                    // one, whatever the item's style.
                    if (!menuPopupMode) {
                        renderBuffer.append("</td>");
                    } else {
                        renderBuffer.append("</tr>");
                    }
                }

                // Closes the single row that was opened before the loop in the horizontal layout.
                if (!menuPopupMode) {
                    renderBuffer.append("</tr>");
                }

                renderBuffer.append("</table>");

                // The closing divs mirror the border openers: one for any positive size, and a
                // second for size 2.
                if (commonBorderStyle > 0) {
                    renderBuffer.append("</div>");
                    if (commonBorderStyle == 2) {
                        renderBuffer.append("</div>");
                    }
                }

                // Closes the outer table and then the Pop container div.
                renderBuffer.append("</td></tr></table>");
                renderBuffer.append("</div>");

                // With scrolling on, two divs follow the popup: prefix+"SU"+tag and
                // prefix+"SD"+tag, with class prefix+Scr. Hovering sets prefix+ScrS=1 and calls
                // ScrU or ScrD with the tag and depth. Leaving calls ScrMO with the tag and 1 for
                // up or 0 for down; for example, wmScrU('3',2).
                if (scrolling) {
                    renderBuffer.append("<div id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("SU");
                    renderBuffer.append(groupId);
                    renderBuffer.append("\" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Scr\" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ScrS=1;");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ScrU('");
                    renderBuffer.append(groupId);
                    renderBuffer.append("',");
                    renderBuffer.append(depthPool.value);
                    renderBuffer.append(");\" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ScrMO('");
                    renderBuffer.append(groupId);
                    renderBuffer.append("',1);\"><img /></div>");

                    renderBuffer.append("<div id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("SD");
                    renderBuffer.append(groupId);
                    renderBuffer.append("\" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Scr\" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ScrS=1;");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ScrD('");
                    renderBuffer.append(groupId);
                    renderBuffer.append("',");
                    renderBuffer.append(depthPool.value);
                    renderBuffer.append(");\" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ScrMO('");
                    renderBuffer.append(groupId);
                    renderBuffer.append("',0);\"><img /></div>");
                }
            }
        } else {
            // Modes 5, 11, 12 and 13: optional "jscript:" prefixes, unselectable cells and the flat inline style

            String effectiveBackgroundImage = null;
            // Resolution of paths, border colours and item values matches the Op7DHTML–Op9DHTML
            // layout above, except for the item mouse scripts. A change to one resolution rule
            // therefore has a twin in that layout and in the NN6DHTML/Moz1DHTML one.
            String bgImageRenderPath = null;

            String commonBackgroundColor = menu.getBackgroundColor();
            String commonBorderLowlightColor = menu.getOuterShadowColor();
            String commonBorderHighlightColor = menu.getOuterHighlightColor();
            String commonBorderShadowColor = menu.getInnerShadowColor();
            String commonBorderHighlightInnerColor = menu.getInnerHighlightColor();
            String commonToggleIconImage = menu.getPopupIcon();
            String commonClearPixelImage = menu.getClearPixelImage();
            String commonBackgroundImage = menu.getBackgroundImage();
            int commonHideMenuTimeMilliseconds = menu.getHideTimer();
            int commonBorderStyle = menu.getBorderSize();
            int maxCaptionTextLength = menu.getMaxTextLength();

            String menuRenderImageContainerPath = menu.getServerImagePath();
            String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();

            // Only bit 1 is tested. When it is set, each event handler in this layout starts with
            // "jscript:", e.g. onselectstart="jscript:return false;". No other bit is read here.
            int behaviorFlags = menu.getBehaviorFlags();
            // Compared only with DocTypeConstants.XHTML10Transitional, and only for IE8DHTML or
            // IE9DHTML. That pair moves the popup off screen and switches the image alignment to
            // middle.
            int docType = menu.getDocType();
            boolean menuPopupMode = (menu.getPopupMode() != 0);

            boolean scrolling = menu.getScrollEnabled();
            String selectHighlightColor = menu.getSelectedHighlightColor();
            String selectLowlightColor = menu.getSelectedShadowColor();

            int accessorKeyCode = menu.getAccessorKeyCode();

            String groupBackgroundColor = group.getBackgroundColor();
            String groupLowlightColor = group.getOuterShadowColor();
            String groupHighlightColor = group.getOuterHighlightColor();
            String groupBorderShadowColor = group.getInnerShadowColor();
            String groupBorderHighlightInnerColor = group.getInnerHighlightColor();
            String groupBackgroundImage = group.getBackgroundImage();
            String groupSelectBackgroundColor = group.getSelectedColor();
            String groupSelectHighlightColor = group.getSelectedHighlightColor();
            String groupSelectLowlightColor = group.getSelectedShadowColor();
            String groupHoverBackgroundImage = group.getSelectedBackgroundImage();

            if (menu.isPreview() && !menu.isRemote()) {
                if (!StringUtil.isEmpty(menuRenderLocalImagesDirectoryPath)) {
                    bgImageRenderPath = menuRenderLocalImagesDirectoryPath;
                }
            } else if (!StringUtil.isEmpty(menuRenderImageContainerPath)) {
                bgImageRenderPath = menuRenderImageContainerPath;
            }

            String effectiveLowlightColor;
            if (!StringUtil.isEmpty(groupLowlightColor) && !groupLowlightColor.equalsIgnoreCase("inherited")) {
                effectiveLowlightColor = groupLowlightColor;
            } else {
                effectiveLowlightColor = commonBorderLowlightColor;
            }
            String effectiveHighlightColor;
            if (!StringUtil.isEmpty(groupHighlightColor) && !groupHighlightColor.equalsIgnoreCase("inherited")) {
                effectiveHighlightColor = groupHighlightColor;
            } else {
                effectiveHighlightColor = commonBorderHighlightColor;
            }
            String effectiveLowlightInnerColor;
            if (!StringUtil.isEmpty(groupBorderShadowColor) && !groupBorderShadowColor.equalsIgnoreCase("inherited")) {
                effectiveLowlightInnerColor = groupBorderShadowColor;
            } else {
                effectiveLowlightInnerColor = commonBorderShadowColor;
            }
            String effectiveHighlightInnerColor;
            if (!StringUtil.isEmpty(groupBorderHighlightInnerColor)
                    && !groupBorderHighlightInnerColor.equalsIgnoreCase("inherited")) {
                effectiveHighlightInnerColor = groupBorderHighlightInnerColor;
            } else {
                effectiveHighlightInnerColor = commonBorderHighlightInnerColor;
            }
            if (!StringUtil.isEmpty(commonBackgroundImage)) {
                effectiveBackgroundImage = commonBackgroundImage;
            }
            if (!StringUtil.isEmpty(groupBackgroundImage) && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                effectiveBackgroundImage = groupBackgroundImage;
            }

            // Same container as in the Op layout. When the flag is on, the jscript: prefix goes
            // before "return false" and before the parent HiI call.
            renderBuffer.append("<div id=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("Pop");
            renderBuffer.append(groupId);
            renderBuffer.append("\" class=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("PB\" onselectstart=\"");
            if ((behaviorFlags & 1) != 0) {
                renderBuffer.append("jscript:");
            }
            renderBuffer.append("return false;\"");
            if (!StringUtil.isEmpty(parentGroupId)) {
                renderBuffer.append(" onmouseover=\"");
                if ((behaviorFlags & 1) != 0) {
                    renderBuffer.append("jscript:");
                }
                renderBuffer.append(prefix);
                renderBuffer.append("HiI('");
                renderBuffer.append(parentGroupId);
                renderBuffer.append("_");
                renderBuffer.append(parentItemIndex);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value - 1);
                renderBuffer.append(");\"");
            }
            // For IE8DHTML or IE9DHTML with the XHTML transitional doc type, an inline style
            // places the popup at -2500px,-2500px with display:block. Being inline, it overrides
            // the PB class's display:none, so the popup is laid out but out of sight.
            if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) && docType == DocTypeConstants.XHTML10Transitional) {
                renderBuffer.append(" style=\"left:-2500px;top:-2500px;display:block;\"");
            }
            renderBuffer.append(">");
            renderBuffer.append("<table");
            if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                renderBuffer.append(" background=\"");
                renderBuffer.append(bgImageRenderPath);
                renderBuffer.append(effectiveBackgroundImage);
                renderBuffer.append("\"");
            }
            renderBuffer.append(" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
            renderBuffer.append("<tr>");
            renderBuffer.append("<td>");
            if (commonBorderStyle > 0) {
                if (commonBorderStyle == 2) {
                    renderBuffer.append("<div");
                    renderBuffer.append(" style=\"border-style:solid; border-width: 1px; border-color:");
                    renderBuffer.append(effectiveHighlightColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveLowlightColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveLowlightColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveHighlightColor);
                    renderBuffer.append("\">");
                } else {
                    effectiveHighlightInnerColor = effectiveHighlightColor;
                    effectiveLowlightInnerColor = effectiveLowlightColor;
                }
                renderBuffer.append("<div");
                renderBuffer.append(" style=\"border-style:solid; border-width: 1px; border-color:");
                renderBuffer.append(effectiveHighlightInnerColor);
                renderBuffer.append(" ");
                renderBuffer.append(effectiveLowlightInnerColor);
                renderBuffer.append(" ");
                renderBuffer.append(effectiveLowlightInnerColor);
                renderBuffer.append(" ");
                renderBuffer.append(effectiveHighlightInnerColor);
                renderBuffer.append("\">");
            }

            renderBuffer.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

            if (!menuPopupMode) {
                renderBuffer.append("<tr>");
            }
            for (int i = 0; i < itemCount; i++) {
                Item item = items.getItem(i);
                String hoverItemBackgroundColor = null;
                String hoverHighlightColor = null;
                String hoverItemLowlightColor = null;
                String hoverItemBackgroundImage = null;

                String statusBarText = item.getStatusBar();
                String itemCssClassText = item.getCssClass();
                String iconImage = item.getIconImage();
                int iconPaddingRight = item.getIconPaddingRight();
                int iconWidth = item.getIconWidth();
                int iconHeight = item.getIconHeight();
                String iconOverImage = item.getSelectedIconImage();
                String iconDisablePath = item.getDisabledIconImage();
                boolean itemActive = item.getEnabled();
                int itemStyle = item.getStyle();
                String itemCaptionText = item.getCaption();
                String backgroundColor = item.getBackgroundColor();
                String hoverBackgroundColor = item.getSelectedColor();
                String backgroundImage = item.getBackgroundImage();
                String hoverHighlightItemColor = item.getSelectedHighlightColor();
                String hoverLowlightItemColor = item.getSelectedShadowColor();
                String hoverBackgroundImage = item.getSelectedBackgroundImage();

                String url;
                if (!menu.isPreview()) {
                    url = item.getURL();
                } else {
                    url = "#";
                }

                String onClick;
                if (!menu.isPreview()) {
                    onClick = item.getOnClick();
                } else {
                    onClick = "";
                }

                String onMouseOver;
                String onMouseOut;
                // In a local preview, the item's own mouse-over and mouse-out scripts are blanked.
                // A remote preview keeps them, while click scripts are blanked in every preview.
                if (menu.isPreview() && !menu.isRemote()) {
                    onMouseOver = "";
                    onMouseOut = "";
                } else {
                    onMouseOver = item.getOnMouseOver();
                    onMouseOut = item.getOnMouseOut();
                }

                // Same colour inheritance as in the Op layout. For example, item "#ccccff" is used
                // directly, while item "inherited" with group "#dddddd" gives "#dddddd".
                String renderItemBackgroundColor;
                if (!StringUtil.isEmpty(backgroundColor) && backgroundColor.equalsIgnoreCase("inherited")) {
                    if (!StringUtil.isEmpty(groupBackgroundColor) && groupBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderItemBackgroundColor = commonBackgroundColor;
                    } else {
                        renderItemBackgroundColor = groupBackgroundColor;
                    }
                } else {
                    renderItemBackgroundColor = backgroundColor;
                }

                if (!StringUtil.isEmpty(hoverBackgroundColor) && hoverBackgroundColor.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupSelectBackgroundColor)
                            || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundColor = groupSelectBackgroundColor;
                    }
                } else {
                    hoverItemBackgroundColor = hoverBackgroundColor;
                }

                // As in the Op layout, this reassigns the variable shared across items. The
                // leftover value reaches output only when the bg test passes, and that test fails
                // whenever both levels say "inherited".
                if (!StringUtil.isEmpty(backgroundImage) && backgroundImage.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupBackgroundImage) || !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                        effectiveBackgroundImage = groupBackgroundImage;
                    }
                } else {
                    effectiveBackgroundImage = backgroundImage;
                }

                if (!StringUtil.isEmpty(hoverBackgroundImage) && hoverBackgroundImage.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundImage = groupHoverBackgroundImage;
                    }
                } else {
                    hoverItemBackgroundImage = hoverBackgroundImage;
                }

                if (!StringUtil.isEmpty(hoverHighlightItemColor) && !hoverHighlightItemColor.equalsIgnoreCase("inherited")) {
                    hoverHighlightColor = hoverHighlightItemColor;
                } else if (!StringUtil.isEmpty(groupSelectHighlightColor)
                        && !groupSelectHighlightColor.equalsIgnoreCase("inherited")) {
                    hoverHighlightColor = groupSelectHighlightColor;
                }

                if (!StringUtil.isEmpty(hoverLowlightItemColor) && !hoverLowlightItemColor.equalsIgnoreCase("inherited")) {
                    hoverItemLowlightColor = hoverLowlightItemColor;
                } else if (!StringUtil.isEmpty(groupSelectLowlightColor)
                        && !groupSelectLowlightColor.equalsIgnoreCase("inherited")) {
                    hoverItemLowlightColor = groupSelectLowlightColor;
                }

                if (!itemActive && !StringUtil.isEmpty(iconDisablePath)) {
                    iconImage = iconDisablePath;
                }

                if (!menuPopupMode) {
                    renderBuffer.append("<td");
                } else {
                    renderBuffer.append("<tr");
                }
                if (itemStyle == 0) {
                    Group subGroup = item.getGroup();
                    if (subGroup != null) {
                        // The tag is stored before ST reads the counter, in this layout as in the
                        // others. For example, counter 0 on the first opener of top-level group
                        // "G1" gives tag "0" and ST(1,0,'G1_0'), and the counter becomes 1.
                        subGroup.setTag(String.valueOf(groupOrdinalPool.value));
                    }
                    if (accessorKeyCode > 0) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("KN=\"");
                        if (itemActive) {
                            renderBuffer.append("0");
                        } else {
                            renderBuffer.append("1");
                        }
                        renderBuffer.append("\"");
                    }
                    // The onmouseover, onmouseout and onClick attributes below each start with
                    // jscript: when behaviour bit 1 is set; the script text after it matches the
                    // Op layout.
                    renderBuffer.append(" onmouseover=\"");
                    if ((behaviorFlags & 1) != 0) {
                        renderBuffer.append("jscript:");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("T('off');");
                    if (itemActive) {
                        renderBuffer.append(prefix);
                        renderBuffer.append("HiI('");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append(");");
                    } else {
                        renderBuffer.append(prefix);
                        renderBuffer.append("NHM('");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append(");");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST(");
                    renderBuffer.append(depthPool.value);
                    if (subGroup != null && itemActive) {
                        renderBuffer.append(",");
                        renderBuffer.append(groupOrdinalPool.value);
                        renderBuffer.append(",'");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("'");
                    }
                    renderBuffer.append(")");
                    if (!StringUtil.isEmpty(statusBarText)) {
                        renderBuffer.append(";status='");
                        renderBuffer.append(statusBarText);
                        renderBuffer.append("'");
                    }
                    if (!StringUtil.isEmpty(onMouseOver)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOver);
                    }
                    renderBuffer.append(";");
                    renderBuffer.append("\" onmouseout=\"");
                    if ((behaviorFlags & 1) != 0) {
                        renderBuffer.append("jscript:");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("T(");
                    renderBuffer.append(commonHideMenuTimeMilliseconds);
                    renderBuffer.append(")");
                    renderBuffer.append(";");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST()");
                    if (!StringUtil.isEmpty(statusBarText)) {
                        renderBuffer.append(";status=''");
                    }
                    if (!StringUtil.isEmpty(onMouseOut)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOut);
                    }
                    renderBuffer.append(";\"");
                    if (itemActive) {
                        if (!StringUtil.isEmpty(onClick)) {
                            renderBuffer.append(" onClick=\"");
                            if ((behaviorFlags & 1) != 0) {
                                renderBuffer.append("jscript:");
                            }
                            renderBuffer.append(prefix);
                            renderBuffer.append("HP(0);");
                            if (!StringUtil.isEmpty(iconImage)) {
                                renderBuffer.append("var Icon=");
                                renderBuffer.append("document.all['");
                                renderBuffer.append(prefix);
                                renderBuffer.append("Ico");
                                renderBuffer.append(groupId);
                                renderBuffer.append("_");
                                renderBuffer.append(i);
                                renderBuffer.append("'];");
                                if (!StringUtil.isEmpty(iconOverImage)) {
                                    renderBuffer.append("var IconHover=");
                                    renderBuffer.append("document.all['");
                                    renderBuffer.append(prefix);
                                    renderBuffer.append("IcoOn");
                                    renderBuffer.append(groupId);
                                    renderBuffer.append("_");
                                    renderBuffer.append(i);
                                    renderBuffer.append("'];");
                                }
                            }
                            renderBuffer.append(onClick);
                            renderBuffer.append(";\"");
                        } else if (!StringUtil.isEmpty(url)) {
                            renderBuffer.append(" onClick=\"");
                            if ((behaviorFlags & 1) != 0) {
                                renderBuffer.append("jscript:");
                            }
                            renderBuffer.append(prefix);
                            renderBuffer.append("HP(0);location.href='");
                            renderBuffer.append(url);
                            renderBuffer.append("';\"");
                        }
                    }

                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("><td");
                    }

                    renderBuffer.append(" id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("CBr");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\"");
                    renderBuffer.append(" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("IC\" bgcolor=\"");
                    renderBuffer.append(renderItemBackgroundColor);

                    if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")) {
                        renderBuffer.append("\" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(backgroundImage);
                    }
                    if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")
                            || !StringUtil.isEmpty(groupBackgroundImage)
                            && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                        renderBuffer.append("\" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("bg=\"");
                        if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(effectiveBackgroundImage);
                        }
                    }
                    if (StringUtil.isEmpty(hoverBackgroundImage)
                            || !hoverBackgroundImage.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        renderBuffer.append("\" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("SB=\"");
                        if (!StringUtil.isEmpty(hoverItemBackgroundImage)) {
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(hoverItemBackgroundImage);
                        }
                    }

                    if (!StringUtil.isEmpty(selectHighlightColor) || !StringUtil.isEmpty(selectLowlightColor)) {
                        if (StringUtil.isEmpty(groupSelectHighlightColor)
                                && StringUtil.isEmpty(groupSelectLowlightColor)
                                && (StringUtil.isEmpty(hoverHighlightItemColor)
                                || hoverHighlightItemColor.equalsIgnoreCase("inherited"))
                                && (StringUtil.isEmpty(hoverLowlightItemColor)
                                || hoverLowlightItemColor.equalsIgnoreCase("inherited"))) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
                            // This layout writes nobrdr with the value "1", where the Op and
                            // NN6DHTML/Moz1DHTML layouts write "null"; the conditions for writing
                            // it are the same.
                            renderBuffer.append("nobrdr=\"1");
                        } else if (StringUtil.isEmpty(hoverHighlightItemColor)
                                && StringUtil.isEmpty(hoverLowlightItemColor)) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("nobrdr=\"1");
                        }
                        if (!StringUtil.isEmpty(hoverHighlightColor) || !StringUtil.isEmpty(hoverItemLowlightColor)) {
                            renderBuffer.append("\" style=\"border-color:");
                            if (!StringUtil.isEmpty(hoverHighlightColor)) {
                                renderBuffer.append(hoverHighlightColor);
                            }
                            renderBuffer.append(" ");
                            if (!StringUtil.isEmpty(hoverItemLowlightColor)) {
                                renderBuffer.append(hoverItemLowlightColor);
                            }
                            renderBuffer.append(" ");
                            if (!StringUtil.isEmpty(hoverItemLowlightColor)) {
                                renderBuffer.append(hoverItemLowlightColor);
                            }
                            renderBuffer.append(" ");
                            if (!StringUtil.isEmpty(hoverHighlightColor)) {
                                renderBuffer.append(hoverHighlightColor);
                            }
                        }
                    }
                    renderBuffer.append("\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr>");
                    renderBuffer.append("<td width=\"100%\" ");
                    // Caption, arrow and divider cells carry unselectable="on" in this layout,
                    // alongside the container's onselectstart handler.
                    renderBuffer.append("unselectable=\"on\" nowrap=\"nowrap\" id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Itm");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\"");

                    if (StringUtil.isEmpty(hoverBackgroundColor) || !hoverBackgroundColor.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupSelectBackgroundColor)
                            || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("SC=\"");
                        renderBuffer.append(hoverItemBackgroundColor);
                        renderBuffer.append("\"");
                    }
                    if (StringUtil.isEmpty(backgroundColor) || !backgroundColor.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupBackgroundColor)
                            || !groupBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("USC=\"");
                        if (StringUtil.isEmpty(renderItemBackgroundColor)) {
                            renderBuffer.append("transparent");
                        } else {
                            renderBuffer.append(renderItemBackgroundColor);
                        }
                        renderBuffer.append("\"");
                    }

                    // A flat menu gets a fixed inline font, colour and 3px by 10px padding instead
                    // of the prefix+Itm class. So writeStyles' item font and padding do not reach
                    // these captions, while the arrow cell keeps its Exp class.
                    if (flatStyle) {
                        renderBuffer.append(" style=\"font-family:Arial, Helvetica, Sans-Serif; font-size:11px; font-weight:normal; font-style:normal; color:#000000; text-decoration:none; padding:3px 10px 3px 10px\"");
                    } else {
                        renderBuffer.append(" class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Itm\"");
                    }

                    renderBuffer.append(">");

                    if (!StringUtil.isEmpty(iconImage)) {
                        renderBuffer.append("<span>");
                        renderBuffer.append("<img align=\"");
                        // Icons align "middle" for IE8DHTML or IE9DHTML with the XHTML
                        // transitional doc type, and "absmiddle" otherwise. The hover icon and the
                        // spacer image below use the same test.
                        if ((platform != GenerateConstants.IE8DHTML && platform != GenerateConstants.IE9DHTML) || docType != DocTypeConstants.XHTML10Transitional) {
                            renderBuffer.append("absmiddle");
                        } else {
                            renderBuffer.append("middle");
                        }
                        renderBuffer.append("\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Ico");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(iconImage);
                        renderBuffer.append("\" alt=\"\" border=\"0\"");
                        if (iconHeight > 0) {
                            renderBuffer.append(" height=\"");
                            renderBuffer.append(iconHeight);
                            renderBuffer.append("\"");
                        }
                        if (iconWidth > 0) {
                            renderBuffer.append(" width=\"");
                            renderBuffer.append(iconWidth);
                            renderBuffer.append("\"");
                        }
                        renderBuffer.append(" />");
                        if (!StringUtil.isEmpty(iconOverImage)) {
                            renderBuffer.append("<img id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("IcoOn");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\" style=\"display:none\" align=\"");
                            if ((platform != GenerateConstants.IE8DHTML && platform != GenerateConstants.IE9DHTML) || docType != DocTypeConstants.XHTML10Transitional) {
                                renderBuffer.append("absmiddle");
                            } else {
                                renderBuffer.append("middle");
                            }
                            renderBuffer.append("\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(iconOverImage);
                            renderBuffer.append("\" alt=\"\" border=\"0\"");
                            if (iconHeight > 0) {
                                renderBuffer.append(" height=\"");
                                renderBuffer.append(iconHeight);
                                renderBuffer.append("\"");
                            }
                            if (iconWidth > 0) {
                                renderBuffer.append(" width=\"");
                                renderBuffer.append(iconWidth);
                                renderBuffer.append("\"");
                            }
                            renderBuffer.append(" />");
                        }
                        if (iconPaddingRight > 0) {
                            renderBuffer.append("<img align=\"");
                            if ((platform != GenerateConstants.IE8DHTML && platform != GenerateConstants.IE9DHTML) || docType != DocTypeConstants.XHTML10Transitional) {
                                renderBuffer.append("absmiddle");
                            } else {
                                renderBuffer.append("middle");
                            }
                            renderBuffer.append("\" alt=\"\" border=\"0\" height=\"1\" width=\"");
                            renderBuffer.append(iconPaddingRight);
                            renderBuffer.append("\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(commonClearPixelImage);
                            renderBuffer.append("\" />");
                        }
                        renderBuffer.append("</span>");
                    }
                    if (!itemActive) {
                        renderBuffer.append("<span class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Dis\">");
                    }
                    if (!StringUtil.isEmpty(itemCssClassText)) {
                        renderBuffer.append("<span class=\"");
                        renderBuffer.append(itemCssClassText);
                        renderBuffer.append("\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("CC");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\">");
                    }
                    if (itemCaptionText != null && maxCaptionTextLength != 0
                            && itemCaptionText.length() > maxCaptionTextLength) {
                        renderBuffer.append(itemCaptionText.substring(0, maxCaptionTextLength));
                        renderBuffer.append("...");
                    } else {
                        renderBuffer.append(itemCaptionText);
                    }
                    if (!StringUtil.isEmpty(itemCssClassText)) {
                        renderBuffer.append("</span>");
                    }
                    if (!itemActive) {
                        renderBuffer.append("</span>");
                    }
                    renderBuffer.append("</td>");

                    if (subGroup != null) {
                        renderBuffer.append("<td unselectable=\"on\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Exp");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\" class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Exp\" style=\"padding-right:5px\">");
                        renderBuffer.append("<img id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("ExIc");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(commonToggleIconImage);
                        renderBuffer.append("\" width=\"10\" height=\"10\" alt=\"\" border=\"0\" />");
                        renderBuffer.append("</td>");
                    }
                    renderBuffer.append("</tr></table>");

                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("</td>");
                    }

                    // The counter moves only after the whole cell is written, the same point as in
                    // the Op layout, so the ordinal in ST and the stored tag stay equal.
                    if (subGroup != null) {
                        groupOrdinalPool.value++;
                    }

                } else if (itemStyle == 1) {
                    // Dividers match the Op layout apart from the jscript: prefixes and the
                    // unselectable cell.
                    int dividerSize = item.getDividerHeight();
                    String renderDividerColor = item.getDividerColor();
                    String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                    String renderDividerImage = item.getDividerImage();
                    String renderDividerAlign = item.getDividerImageAlignment();

                    if (accessorKeyCode > 0) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("KN=\"");
                        renderBuffer.append("3");
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" onmouseover=\"");
                    if ((behaviorFlags & 1) != 0) {
                        renderBuffer.append("jscript:");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("T('off');");
                    renderBuffer.append(prefix);
                    renderBuffer.append("NHM('space',");
                    renderBuffer.append(depthPool.value);
                    renderBuffer.append(");");
                    renderBuffer.append("\" onmouseout=\"");
                    if ((behaviorFlags & 1) != 0) {
                        renderBuffer.append("jscript:");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("T(");
                    renderBuffer.append(commonHideMenuTimeMilliseconds);
                    renderBuffer.append(");\"");
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("><td");
                    }
                    renderBuffer.append(" unselectable=\"on\"");
                    if (!StringUtil.isEmpty(renderDividerAlign)) {
                        renderBuffer.append(" align=\"");
                        renderBuffer.append(renderDividerAlign);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" bgcolor=\"");
                    renderBuffer.append(renderDividerColor);
                    renderBuffer.append("\"");
                    if (!StringUtil.isEmpty(renderDividerBackgroundImage)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerBackgroundImage);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" colspan=\"2\" ");
                    if (!menuPopupMode) {
                        renderBuffer.append("width");
                    } else {
                        renderBuffer.append("height");
                    }
                    renderBuffer.append("=\"");
                    renderBuffer.append(dividerSize);
                    renderBuffer.append("\">");

                    if (!StringUtil.isEmpty(renderDividerImage)) {
                        renderBuffer.append("<img border=\"0\" alt=\"\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerImage);
                        renderBuffer.append("\" />");
                    }
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("</td>");
                    }
                }

                if (!menuPopupMode) {
                    renderBuffer.append("</td>");
                } else {
                    renderBuffer.append("</tr>");
                }
            }

            if (!menuPopupMode) {
                renderBuffer.append("</tr>");
            }

            renderBuffer.append("</table>");

            if (commonBorderStyle > 0) {
                renderBuffer.append("</div>");
                if (commonBorderStyle == 2) {
                    renderBuffer.append("</div>");
                }
            }

            renderBuffer.append("</td></tr></table>");
            renderBuffer.append("</div>");

            // The scroll arrows match the Op layout, with jscript: added to both handlers of each
            // div when the flag is set.
            if (scrolling) {
                renderBuffer.append("<div id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("SU");
                renderBuffer.append(groupId);
                renderBuffer.append("\" class=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("Scr\" onmouseover=\"");
                if ((behaviorFlags & 1) != 0) {
                    renderBuffer.append("jscript:");
                }
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrU('");
                renderBuffer.append(groupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value);
                renderBuffer.append(");\" onmouseout=\"");
                if ((behaviorFlags & 1) != 0) {
                    renderBuffer.append("jscript:");
                }
                renderBuffer.append(prefix);
                renderBuffer.append("ScrMO('");
                renderBuffer.append(groupId);
                renderBuffer.append("',1);\"><img /></div>");

                renderBuffer.append("<div id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("SD");
                renderBuffer.append(groupId);
                renderBuffer.append("\" class=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("Scr\" onmouseover=\"");
                if ((behaviorFlags & 1) != 0) {
                    renderBuffer.append("jscript:");
                }
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrD('");
                renderBuffer.append(groupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value);
                renderBuffer.append(");\" onmouseout=\"");
                if ((behaviorFlags & 1) != 0) {
                    renderBuffer.append("jscript:");
                }
                renderBuffer.append(prefix);
                renderBuffer.append("ScrMO('");
                renderBuffer.append(groupId);
                renderBuffer.append("',0);\"><img /></div>");
            }
        }

        if (platform == GenerateConstants.NN4DHTML) {
            // Layer-based output: each item is drawn as a normal layer, a hidden hover layer and a mouse layer
            String effectiveBackgroundImage = null;
            // The layer layout keeps its own path and image defaults. It reads no border,
            // popup-mode or accessor-key settings, so those menu options do not change this
            // platform's popups.
            String bgImageRenderPath = null;

            int hideMenuDelayTime = menu.getHideTimer();
            int maxCaptionTextLength = menu.getMaxTextLength();
            String commonBackgroundColor = menu.getBackgroundColor();
            // Used only in this layout, as the last fallback for an item's hover colour when both
            // the item and the group say "inherited".
            String selectBackgroundColor = menu.getSelectedColor();
            String popupIcon = menu.getPopupIcon();
            // The selected variant of the popup icon. It appears in an opener's hover layer, while
            // the normal popup icon sits in its normal layer.
            String commonSelectedPopupIcon = menu.getSelectedPopupIcon();
            String commonBackgroundImage = menu.getBackgroundImage();
            String menuRenderImageContainerPath = menu.getServerImagePath();
            String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();
            boolean scrolling = menu.getScrollEnabled();
            String commonScrollUpEnabledImage = menu.getScrollUpEnabledImage();
            String commonScrollDownEnabledImage = menu.getScrollDownEnabledImage();
            // The menu-level hover image, the first of three levels in the hover image chain
            // below.
            String selectBackgroundImagePath = menu.getSelectedBackgroundImage();

            String groupBackgroundColor = group.getBackgroundColor();
            String groupSelectBackgroundColor = group.getSelectedColor();
            String groupBackgroundImage = group.getBackgroundImage();
            String groupHoverBackgroundImage = group.getSelectedBackgroundImage();

            if (menu.isPreview() && !menu.isRemote()) {
                if (!StringUtil.isEmpty(menuRenderLocalImagesDirectoryPath)) {
                    bgImageRenderPath = menuRenderLocalImagesDirectoryPath;
                }
            } else if (!StringUtil.isEmpty(menuRenderImageContainerPath)) {
                bgImageRenderPath = menuRenderImageContainerPath;
            }
            // The menu image, replaced by a group image that is set and not "inherited". It
            // becomes the background of the outer Pop layer.
            if (!StringUtil.isEmpty(commonBackgroundImage)) {
                effectiveBackgroundImage = commonBackgroundImage;
            }
            if (!StringUtil.isEmpty(groupBackgroundImage) && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                effectiveBackgroundImage = groupBackgroundImage;
            }

            // The popup is one layer, id prefix+"Pop"+tag, starting with visibility hidden. Its
            // own mouse-out restarts the hide timer and its mouse-over cancels it. A sub-group's
            // popup also re-highlights its opener.
            renderBuffer.append("<layer");
            if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                renderBuffer.append(" background=\"");
                renderBuffer.append(bgImageRenderPath);
                renderBuffer.append(effectiveBackgroundImage);
                renderBuffer.append("\"");
            }
            renderBuffer.append(" id=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("Pop");
            renderBuffer.append(groupId);
            renderBuffer.append("\" visibility=\"hidden\" onmouseout=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("T(");
            renderBuffer.append(hideMenuDelayTime);
            renderBuffer.append(")\" onmouseover=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("T('off')");
            // Here HiI gets a third argument, the parent's tag, between the key and the depth; for
            // example, HiI('G1_2','G1',1). The item mouse layers below pass their own tag the same
            // way.
            if (!StringUtil.isEmpty(parentGroupId)) {
                renderBuffer.append("; ");
                renderBuffer.append(prefix);
                renderBuffer.append("HiI('");
                renderBuffer.append(parentGroupId);
                renderBuffer.append("_");
                renderBuffer.append(parentItemIndex);
                renderBuffer.append("','");
                renderBuffer.append(parentGroupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value - 1);
                renderBuffer.append(");");
            }
            // An empty one-cell table is written ahead of the item layers, inside the Pop layer.
            renderBuffer.append("\"><table><tr><td></td></tr></table>");
            // Each normal item becomes three sibling layers (normal, hover and mouse), and each
            // divider becomes one layer.
            for (int i = 0; i < itemCount; i++) {
                Item item = items.getItem(i);
                String hoverItemBackgroundImage = null;
                String statusBarText = item.getStatusBar();
                String itemCssClassText = item.getCssClass();
                String backgroundColor = item.getBackgroundColor();
                String itemCaptionText = item.getCaption();
                String hoverBackgroundColor = item.getSelectedColor();
                String backgroundImage = item.getBackgroundImage();
                String iconImage = item.getIconImage();
                int iconPaddingRight = item.getIconPaddingRight();
                int iconWidth = item.getIconWidth();
                int iconHeight = item.getIconHeight();
                String iconOverImage = item.getSelectedIconImage();
                String iconDisablePath = item.getDisabledIconImage();
                boolean itemActive = item.getEnabled();
                int itemStyle = item.getStyle();
                String hoverBackgroundImage = item.getSelectedBackgroundImage();

                String url;
                if (!menu.isPreview()) {
                    url = item.getURL();
                } else {
                    url = "#";
                }

                String onClick;
                if (!menu.isPreview()) {
                    onClick = item.getOnClick();
                } else {
                    onClick = "";
                }

                // The hover image resolves from the lowest level that has one: menu, then group,
                // then item. Each later value wins when it is set and not "inherited". Example:
                // menu "sel.gif", group "inherited", item "" gives "sel.gif"; an item value of
                // "hi.gif" would give "hi.gif".
                if (!StringUtil.isEmpty(selectBackgroundImagePath)) {
                    hoverItemBackgroundImage = selectBackgroundImagePath;
                }
                if (!StringUtil.isEmpty(groupHoverBackgroundImage)
                        && !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                    hoverItemBackgroundImage = groupHoverBackgroundImage;
                }
                if (!StringUtil.isEmpty(hoverBackgroundImage) && !hoverBackgroundImage.equalsIgnoreCase("inherited")) {
                    hoverItemBackgroundImage = hoverBackgroundImage;
                }

                String onMouseOver;
                String onMouseOut;
                if (menu.isPreview() && !menu.isRemote()) {
                    onMouseOver = "";
                    onMouseOut = "";
                } else {
                    onMouseOver = item.getOnMouseOver();
                    onMouseOut = item.getOnMouseOut();
                }

                String renderItemBackgroundColor;
                if (!StringUtil.isEmpty(backgroundColor) && backgroundColor.equalsIgnoreCase("inherited")) {
                    if (!StringUtil.isEmpty(groupBackgroundColor) && groupBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderItemBackgroundColor = commonBackgroundColor;
                    } else {
                        renderItemBackgroundColor = groupBackgroundColor;
                    }
                } else {
                    renderItemBackgroundColor = backgroundColor;
                }

                // Unlike the other layouts, an "inherited" hover colour falls back through the
                // group to the menu's selected colour. Example: item "inherited", group
                // "inherited", menu "#c0c0ff" gives "#c0c0ff", while group "" gives "".
                String hoverItemBackgroundColor;
                if (!StringUtil.isEmpty(hoverBackgroundColor) && hoverBackgroundColor.equalsIgnoreCase("inherited")) {
                    if (!StringUtil.isEmpty(groupSelectBackgroundColor)
                            && groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundColor = selectBackgroundColor;
                    } else {
                        hoverItemBackgroundColor = groupSelectBackgroundColor;
                    }
                } else {
                    hoverItemBackgroundColor = hoverBackgroundColor;
                }

                if (!itemActive && !StringUtil.isEmpty(iconDisablePath)) {
                    iconImage = iconDisablePath;
                }

                // The normal layer has id prefix+"Itm"+key, the resolved colour and class
                // prefix+Itm. Icon and caption sit in nested layers inside it, and an opener adds
                // one more layer with the popup icon.
                if (itemStyle == 0) {
                    renderBuffer.append("<layer id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Itm");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\" bgcolor=\"");
                    renderBuffer.append(renderItemBackgroundColor);
                    renderBuffer.append("\" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Itm\"");
                    // The item's own image goes on the normal layer only when no background colour
                    // resolved. For example, colour "" with image "tile.gif" writes the background
                    // attribute, while colour "#ffffff" leaves it out.
                    if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")
                            && StringUtil.isEmpty(renderItemBackgroundColor)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(backgroundImage);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(">");
                    // The first inner layer holds the icon, named prefix+"Ico"+key so the click
                    // script can reach it. A second layer nested inside it holds the spacer and
                    // the caption.
                    renderBuffer.append("<layer>");
                    if (!StringUtil.isEmpty(iconImage)) {
                        renderBuffer.append("<img name=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Ico");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\"");
                        renderBuffer.append(" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(iconImage);
                        renderBuffer.append("\" alt=\"\" border=0");
                        if (iconHeight > 0) {
                            renderBuffer.append(" height=");
                            renderBuffer.append(iconHeight);
                        }
                        if (iconWidth > 0) {
                            renderBuffer.append(" width=");
                            renderBuffer.append(iconWidth);
                        }
                        renderBuffer.append(">");
                    }
                    renderBuffer.append("<layer>");
                    // The icon gap uses a horizontal spacer sized by iconPaddingRight. It is
                    // written only when there is an icon.
                    if (!StringUtil.isEmpty(iconImage) && iconPaddingRight > 0) {
                        renderBuffer.append("<spacer type=\"horizontal\" size=");
                        renderBuffer.append(iconPaddingRight);
                        renderBuffer.append(">");
                    }
                    if (!itemActive) {
                        renderBuffer.append("<span class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Dis\">");
                    }
                    if (!StringUtil.isEmpty(itemCssClassText)) {
                        renderBuffer.append("<span class=\"");
                        renderBuffer.append(itemCssClassText);
                        renderBuffer.append("\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("CC");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\">");
                    }
                    // nobr keeps the caption on one line; truncation follows the same limit rule
                    // as the table layouts.
                    renderBuffer.append("<nobr>");
                    if (itemCaptionText != null && maxCaptionTextLength != 0
                            && itemCaptionText.length() > maxCaptionTextLength) {
                        renderBuffer.append(itemCaptionText.substring(0, maxCaptionTextLength));
                        renderBuffer.append("...");
                    } else {
                        renderBuffer.append(itemCaptionText);
                    }
                    renderBuffer.append("</nobr>");
                    if (!StringUtil.isEmpty(itemCssClassText)) {
                        renderBuffer.append("</span>");
                    }
                    if (!itemActive) {
                        renderBuffer.append("</span>");
                    }
                    renderBuffer.append("</layer></layer>");
                    // The sub-group is read here, after the caption. Its tag is set later, while
                    // the mouse layer's ST call is being written.
                    Group subGroup = item.getGroup();
                    if (subGroup != null) {
                        renderBuffer.append("<layer><img src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(popupIcon);
                        renderBuffer.append("\" width=10 height=10 alt=\"\" border=0></layer>");
                    }
                    renderBuffer.append("</layer>");

                    // Hidden layer shown while the item is highlighted
                    renderBuffer.append("<layer visibility=\"hide\" id=\"");
                    // The hover layer has id prefix+"IH"+key and class prefix+IO, which
                    // writeStyles gives the selected text colour. It starts hidden and carries the
                    // resolved hover colour.
                    renderBuffer.append(prefix);
                    renderBuffer.append("IH");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\" bgcolor=\"");
                    renderBuffer.append(hoverItemBackgroundColor);
                    renderBuffer.append("\" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("IO\"");
                    // The hover image wins. Without one, the item's own image is reused only when
                    // no hover colour resolved, which matches the normal layer's colour-first
                    // rule.
                    if (!StringUtil.isEmpty(hoverItemBackgroundImage)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(hoverItemBackgroundImage);
                        renderBuffer.append("\"");
                    } else if (!StringUtil.isEmpty(backgroundImage)
                            && !backgroundImage.equalsIgnoreCase("inherited")
                            && StringUtil.isEmpty(hoverItemBackgroundColor)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(backgroundImage);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(">");
                    // A disabled item's hover layer is left empty: no icon, caption or arrow.
                    if (itemActive) {
                        renderBuffer.append("<layer>");
                        if (!StringUtil.isEmpty(iconImage)) {
                            renderBuffer.append("<img name=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("IcoOn");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\"");
                            renderBuffer.append(" src=\"");
                            // The hover copy of the icon, named prefix+"IcoOn"+key, uses the
                            // selected icon when one is set and falls back to the normal or
                            // disabled icon otherwise.
                            if (!StringUtil.isEmpty(iconOverImage)) {
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(iconOverImage);
                            } else {
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(iconImage);
                            }
                            renderBuffer.append("\" alt=\"\" border=0");
                            if (iconHeight > 0) {
                                renderBuffer.append(" height=");
                                renderBuffer.append(iconHeight);
                            }
                            if (iconWidth > 0) {
                                renderBuffer.append(" width=");
                                renderBuffer.append(iconWidth);
                            }
                            renderBuffer.append(">");
                        }
                        renderBuffer.append("<layer>");
                        if (!StringUtil.isEmpty(iconImage) && iconPaddingRight > 0) {
                            renderBuffer.append("<spacer type=\"horizontal\" size=");
                            renderBuffer.append(iconPaddingRight);
                            renderBuffer.append(">");
                        }
                        if (!StringUtil.isEmpty(itemCssClassText)) {
                            renderBuffer.append("<span class=\"");
                            renderBuffer.append(itemCssClassText);
                            renderBuffer.append("\" id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("CC");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\">");
                        }
                        renderBuffer.append("<nobr>");
                        if (itemCaptionText != null && maxCaptionTextLength != 0
                                && itemCaptionText.length() > maxCaptionTextLength) {
                            renderBuffer.append(itemCaptionText.substring(0, maxCaptionTextLength));
                            renderBuffer.append("...");
                        } else {
                            renderBuffer.append(itemCaptionText);
                        }
                        renderBuffer.append("</nobr>");
                        if (!StringUtil.isEmpty(itemCssClassText)) {
                            renderBuffer.append("</span>");
                        }
                        renderBuffer.append("</layer></layer>");
                        // An opener's hover layer shows the menu's selected popup icon rather than
                        // the normal one.
                        if (subGroup != null) {
                            renderBuffer.append("<layer><img src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(commonSelectedPopupIcon);
                            renderBuffer.append("\" width=10 height=10 alt=\"\" border=0></layer>");
                        }
                    }
                    renderBuffer.append("</layer>");

                    // Transparent layer on top that takes the mouse events
                    renderBuffer.append("<layer id=\"");
                    // The mouse layer, id prefix+"IM"+key, carries all of the item's handlers; the
                    // normal and hover layers before it have none.
                    renderBuffer.append(prefix);
                    renderBuffer.append("IM");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\" onmouseover=\"");
                    // Enabled items call HiI with key, tag and depth, e.g. HiI('3_1','3',2).
                    // Disabled ones call NHM with the key and depth only.
                    if (itemActive) {
                        renderBuffer.append(prefix);
                        renderBuffer.append("HiI('");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("','");
                        renderBuffer.append(groupId);
                        renderBuffer.append("',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append(");");
                    } else {
                        renderBuffer.append(prefix);
                        renderBuffer.append("NHM('");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append(");");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST(");
                    renderBuffer.append(depthPool.value);
                    // Here the tag is set and the counter steps while ST is written, instead of at
                    // the start and end of the item. The numbers come out the same. For example,
                    // counter 7 gives setTag("7") and ST(d,7,'3_1') for an enabled opener, then 8.
                    if (subGroup != null) {
                        subGroup.setTag(String.valueOf(groupOrdinalPool.value));
                        if (itemActive) {
                            renderBuffer.append(",");
                            renderBuffer.append(groupOrdinalPool.value);
                            renderBuffer.append(",'");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("'");
                        }
                        groupOrdinalPool.value++;
                    }
                    renderBuffer.append(")");
                    if (!StringUtil.isEmpty(statusBarText)) {
                        renderBuffer.append(";status='");
                        renderBuffer.append(statusBarText);
                        renderBuffer.append("'");
                    }
                    if (!StringUtil.isEmpty(onMouseOver)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOver);
                    }
                    // Mouse-out here only calls ST() and clears the status. The hide timer is
                    // restarted by the outer Pop layer's own mouse-out handler.
                    renderBuffer.append("\" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST()");
                    if (!StringUtil.isEmpty(statusBarText)) {
                        renderBuffer.append(";status=''");
                    }
                    if (!StringUtil.isEmpty(onMouseOut)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOut);
                    }
                    renderBuffer.append("\">");
                    // Enabled items get an empty link whose onmouseup runs HP(0) and then either
                    // the click script or location.href to the URL. Disabled items get no link.
                    if (itemActive) {
                        renderBuffer.append("<a href=\"\" onmouseup=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("HP(0);");
                        if (!StringUtil.isEmpty(onClick)) {
                            // Icon and IconHover point at the named images through sibling layer
                            // paths when not remote, and through document when remote. Example,
                            // not remote, prefix "wm", key "3_1": var
                            // Icon=siblingBelow.siblingBelow.above.document.wmIco3_1;
                            if (!StringUtil.isEmpty(iconImage)) {
                                renderBuffer.append("var Icon=");
                                if (!menu.isRemote()) {
                                    renderBuffer.append("siblingBelow.siblingBelow.above.document.");
                                    renderBuffer.append(prefix);
                                    renderBuffer.append("Ico");
                                } else {
                                    renderBuffer.append("document.");
                                    renderBuffer.append(prefix);
                                    renderBuffer.append("Ico");
                                }
                                renderBuffer.append(groupId);
                                renderBuffer.append("_");
                                renderBuffer.append(i);
                                renderBuffer.append(";");
                                if (!StringUtil.isEmpty(iconOverImage)) {
                                    renderBuffer.append("var IconHover=");
                                    if (!menu.isRemote()) {
                                        renderBuffer.append("siblingBelow.above.document.");
                                        renderBuffer.append(prefix);
                                        renderBuffer.append("IcoOn");
                                    } else {
                                        renderBuffer.append("document.");
                                        renderBuffer.append(prefix);
                                        renderBuffer.append("IcoOn");
                                    }
                                    renderBuffer.append(groupId);
                                    renderBuffer.append("_");
                                    renderBuffer.append(i);
                                    renderBuffer.append(";");
                                }
                            }
                            renderBuffer.append(onClick);
                        } else if (!StringUtil.isEmpty(url)) {
                            renderBuffer.append("location.href='");
                            renderBuffer.append(url);
                            renderBuffer.append("'");
                        }
                        renderBuffer.append("\"></a>");
                    }
                    renderBuffer.append("</layer>");
                } else if (itemStyle == 1) {
                    // A divider is one layer with the fixed id prefix+"DI", which every divider
                    // shares. It is sized by its height attribute. Mouse-over calls NHM('space',
                    // depth) and ST(depth); mouse-out calls ST().
                    int dividerSize = item.getDividerHeight();
                    String renderDividerColor = item.getDividerColor();
                    String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                    String renderDividerImage = item.getDividerImage();
                    renderBuffer.append("<layer id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("DI\"");
                    if (!StringUtil.isEmpty(renderDividerBackgroundImage)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerBackgroundImage);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" bgcolor=\"");
                    renderBuffer.append(renderDividerColor);
                    renderBuffer.append("\" height=");
                    renderBuffer.append(dividerSize);
                    renderBuffer.append(" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("NHM('space',");
                    renderBuffer.append(depthPool.value);
                    renderBuffer.append(");");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST(");
                    renderBuffer.append(depthPool.value);
                    renderBuffer.append(");");
                    renderBuffer.append("\"");
                    renderBuffer.append(" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST()\"");
                    renderBuffer.append(">");
                    if (!StringUtil.isEmpty(renderDividerImage)) {
                        renderBuffer.append("<img border=0 alt=\"\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerImage);
                        renderBuffer.append("\">");
                    }
                    renderBuffer.append("</layer>");
                }
            }
            // Closes the outer Pop layer; the scroll layers are written after it as its siblings.
            renderBuffer.append("</layer>");
            // The scroll arrows are four hidden layers. SU and SD carry the ScrU and ScrD handlers
            // with the tag and depth. Each is followed by an unnamed layer holding the menu's up
            // or down image at 10x10, which only sets ScrS=1. ScrMO gets just the tag here.
            if (scrolling) {
                renderBuffer.append("<layer id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("SU");
                renderBuffer.append(groupId);
                renderBuffer.append("\" visibility=\"hide\" onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrU('");
                renderBuffer.append(groupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value);
                renderBuffer.append(");\" onmouseout=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrMO('");
                renderBuffer.append(groupId);
                renderBuffer.append("');\"></layer>");
                renderBuffer.append("<layer onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;\" visibility=\"hide\"><img src=\"");
                renderBuffer.append(bgImageRenderPath);
                renderBuffer.append(commonScrollUpEnabledImage);
                renderBuffer.append("\" border=0 height=10 width=10 alt=\"\"></layer>");
                renderBuffer.append("<layer id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("SD");
                renderBuffer.append(groupId);
                renderBuffer.append("\" visibility=\"hide\" onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrD('");
                renderBuffer.append(groupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value);
                renderBuffer.append(");\" onmouseout=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrMO('");
                renderBuffer.append(groupId);
                renderBuffer.append("');\"></layer>");
                renderBuffer.append("<layer onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;\" visibility=\"hide\"><img src=\"");
                renderBuffer.append(bgImageRenderPath);
                renderBuffer.append(commonScrollDownEnabledImage);
                renderBuffer.append("\" border=0 height=10 width=10 alt=\"\"></layer>");
            }
        }

        if (platform == GenerateConstants.NN6DHTML || platform == GenerateConstants.Moz1DHTML) {
            // DOM output addressed through document.getElementById
            String effectiveBackgroundImage = null;
            // This layout resolves colours like the Op layout and blanks item mouse scripts in a
            // local preview like the IE6DHTML–IE9DHTML layout. Its own differences are noted
            // below.
            String bgImageRenderPath = null;

            int commonHideMenuTimeMilliseconds = menu.getHideTimer();
            int commonBorderStyle = menu.getBorderSize();
            int maxCaptionTextLength = menu.getMaxTextLength();
            String commonBackgroundColor = menu.getBackgroundColor();
            String commonBorderLowlightColor = menu.getOuterShadowColor();
            String commonBorderHighlightColor = menu.getOuterHighlightColor();
            String commonBorderShadowColor = menu.getInnerShadowColor();
            String commonBorderHighlightInnerColor = menu.getInnerHighlightColor();
            String menuRenderImageContainerPath = menu.getServerImagePath();
            String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();
            boolean menuPopupMode = (menu.getPopupMode() != 0);
            boolean scrolling = menu.getScrollEnabled();
            String selectHighlightColor = menu.getSelectedHighlightColor();
            String selectLowlightColor = menu.getSelectedShadowColor();
            String commonToggleIconImage = menu.getPopupIcon();
            String commonClearPixelImage = menu.getClearPixelImage();
            String commonBackgroundImage = menu.getBackgroundImage();
            int accessorKeyCode = menu.getAccessorKeyCode();

            String groupBackgroundColor = group.getBackgroundColor();
            String groupLowlightColor = group.getOuterShadowColor();
            String groupHighlightColor = group.getOuterHighlightColor();
            String groupBorderShadowColor = group.getInnerShadowColor();
            String groupBorderHighlightInnerColor = group.getInnerHighlightColor();
            String groupBackgroundImage = group.getBackgroundImage();
            String groupSelectBackgroundColor = group.getSelectedColor();
            String groupSelectHighlightColor = group.getSelectedHighlightColor();
            String groupSelectLowlightColor = group.getSelectedShadowColor();
            String groupHoverBackgroundImage = group.getSelectedBackgroundImage();

            if (menu.isPreview() && !menu.isRemote()) {
                if (!StringUtil.isEmpty(menuRenderLocalImagesDirectoryPath)) {
                    bgImageRenderPath = menuRenderLocalImagesDirectoryPath;
                }
            } else if (!StringUtil.isEmpty(menuRenderImageContainerPath)) {
                bgImageRenderPath = menuRenderImageContainerPath;
            }

            String effectiveLowlightColor;
            if (!StringUtil.isEmpty(groupLowlightColor) && !groupLowlightColor.equalsIgnoreCase("inherited")) {
                effectiveLowlightColor = groupLowlightColor;
            } else {
                effectiveLowlightColor = commonBorderLowlightColor;
            }
            String effectiveHighlightColor;
            if (!StringUtil.isEmpty(groupHighlightColor) && !groupHighlightColor.equalsIgnoreCase("inherited")) {
                effectiveHighlightColor = groupHighlightColor;
            } else {
                effectiveHighlightColor = commonBorderHighlightColor;
            }
            String effectiveLowlightInnerColor;
            if (!StringUtil.isEmpty(groupBorderShadowColor) && !groupBorderShadowColor.equalsIgnoreCase("inherited")) {
                effectiveLowlightInnerColor = groupBorderShadowColor;
            } else {
                effectiveLowlightInnerColor = commonBorderShadowColor;
            }
            String effectiveHighlightInnerColor;
            if (!StringUtil.isEmpty(groupBorderHighlightInnerColor)
                    && !groupBorderHighlightInnerColor.equalsIgnoreCase("inherited")) {
                effectiveHighlightInnerColor = groupBorderHighlightInnerColor;
            } else {
                effectiveHighlightInnerColor = commonBorderHighlightInnerColor;
            }
            if (!StringUtil.isEmpty(commonBackgroundImage)) {
                effectiveBackgroundImage = commonBackgroundImage;
            }
            if (!StringUtil.isEmpty(groupBackgroundImage) && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                effectiveBackgroundImage = groupBackgroundImage;
            }

            // The container gets no onselectstart handler in this layout.
            renderBuffer.append("<div id=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("Pop");
            renderBuffer.append(groupId);
            renderBuffer.append("\" class=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("PB\"");
            if (!StringUtil.isEmpty(parentGroupId)) {
                renderBuffer.append(" onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("HiI('");
                renderBuffer.append(parentGroupId);
                renderBuffer.append("_");
                renderBuffer.append(parentItemIndex);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value - 1);
                renderBuffer.append(");\"");
            }
            renderBuffer.append(">");
            // The wrapping table is written only when a background image resolved. The closing
            // test near the end reads the same variable, which this layout's item loop never
            // reassigns, so the opening and closing tags always pair up.
            if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                renderBuffer.append("<table background=\"");
                renderBuffer.append(bgImageRenderPath);
                renderBuffer.append(effectiveBackgroundImage);
                renderBuffer.append("\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
                renderBuffer.append("<tr>");
                renderBuffer.append("<td>");
            }
            if (commonBorderStyle > 0) {
                if (commonBorderStyle == 2) {
                    renderBuffer.append("<div");
                    renderBuffer.append(" style=\"border-style:solid; border-width: 1px; border-color:");
                    renderBuffer.append(effectiveHighlightColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveLowlightColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveLowlightColor);
                    renderBuffer.append(" ");
                    renderBuffer.append(effectiveHighlightColor);
                    renderBuffer.append("\">");
                } else {
                    effectiveHighlightInnerColor = effectiveHighlightColor;
                    effectiveLowlightInnerColor = effectiveLowlightColor;
                }
                renderBuffer.append("<div");
                renderBuffer.append(" style=\"border-style:solid; border-width: 1px; border-color:");
                renderBuffer.append(effectiveHighlightInnerColor);
                renderBuffer.append(" ");
                renderBuffer.append(effectiveLowlightInnerColor);
                renderBuffer.append(" ");
                renderBuffer.append(effectiveLowlightInnerColor);
                renderBuffer.append(" ");
                renderBuffer.append(effectiveHighlightInnerColor);
                renderBuffer.append("\">");
            }
            renderBuffer.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
            if (!menuPopupMode) {
                renderBuffer.append("<tr>");
            }
            for (int i = 0; i < itemCount; i++) {
                Item item = items.getItem(i);
                String hoverItemBackgroundColor = null;
                String hoverHighlightColor = null;
                String hoverItemLowlightColor = null;
                String hoverItemBackgroundImage = null;
                String backgroundImage = item.getBackgroundImage();
                String statusBarText = item.getStatusBar();
                String itemCssClassText = item.getCssClass();
                String iconImage = item.getIconImage();
                int iconPaddingRight = item.getIconPaddingRight();
                int iconWidth = item.getIconWidth();
                int iconHeight = item.getIconHeight();
                String iconOverImage = item.getSelectedIconImage();
                String iconDisablePath = item.getDisabledIconImage();
                boolean itemActive = item.getEnabled();
                int itemStyle = item.getStyle();
                String itemCaptionText = item.getCaption();
                String backgroundColor = item.getBackgroundColor();
                String hoverBackgroundColor = item.getSelectedColor();
                String hoverHighlightItemColor = item.getSelectedHighlightColor();
                String hoverLowlightItemColor = item.getSelectedShadowColor();
                String hoverBackgroundImage = item.getSelectedBackgroundImage();

                String url;
                if (!menu.isPreview()) {
                    url = item.getURL();
                } else {
                    url = "#";
                }

                String onClick;
                if (!menu.isPreview()) {
                    onClick = item.getOnClick();
                } else {
                    onClick = "";
                }

                String onMouseOver;
                String onMouseOut;
                if (menu.isPreview() && !menu.isRemote()) {
                    onMouseOver = "";
                    onMouseOut = "";
                } else {
                    onMouseOver = item.getOnMouseOver();
                    onMouseOut = item.getOnMouseOut();
                }

                String renderItemBackgroundColor;
                if (!StringUtil.isEmpty(backgroundColor) && backgroundColor.equalsIgnoreCase("inherited")) {
                    if (!StringUtil.isEmpty(groupBackgroundColor) && groupBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderItemBackgroundColor = commonBackgroundColor;
                    } else {
                        renderItemBackgroundColor = groupBackgroundColor;
                    }
                } else {
                    renderItemBackgroundColor = backgroundColor;
                }

                if (!StringUtil.isEmpty(hoverBackgroundColor) && hoverBackgroundColor.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupSelectBackgroundColor)
                            || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundColor = groupSelectBackgroundColor;
                    }
                } else {
                    hoverItemBackgroundColor = hoverBackgroundColor;
                }

                if (!StringUtil.isEmpty(hoverBackgroundImage) && hoverBackgroundImage.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundImage = groupHoverBackgroundImage;
                    }
                } else {
                    hoverItemBackgroundImage = hoverBackgroundImage;
                }

                if (!StringUtil.isEmpty(hoverHighlightItemColor) && !hoverHighlightItemColor.equalsIgnoreCase("inherited")) {
                    hoverHighlightColor = hoverHighlightItemColor;
                } else if (!StringUtil.isEmpty(groupSelectHighlightColor)
                        && !groupSelectHighlightColor.equalsIgnoreCase("inherited")) {
                    hoverHighlightColor = groupSelectHighlightColor;
                }

                if (!StringUtil.isEmpty(hoverLowlightItemColor) && !hoverLowlightItemColor.equalsIgnoreCase("inherited")) {
                    hoverItemLowlightColor = hoverLowlightItemColor;
                } else if (!StringUtil.isEmpty(groupSelectLowlightColor)
                        && !groupSelectLowlightColor.equalsIgnoreCase("inherited")) {
                    hoverItemLowlightColor = groupSelectLowlightColor;
                }

                if (!itemActive && !StringUtil.isEmpty(iconDisablePath)) {
                    iconImage = iconDisablePath;
                }

                if (!menuPopupMode) {
                    renderBuffer.append("<td");
                } else {
                    renderBuffer.append("<tr");
                }
                if (itemStyle == 0) {
                    Group subGroup = item.getGroup();
                    if (subGroup != null) {
                        subGroup.setTag(String.valueOf(groupOrdinalPool.value));
                    }
                    if (accessorKeyCode > 0) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("KN=\"");
                        if (itemActive) {
                            renderBuffer.append("0");
                        } else {
                            renderBuffer.append("1");
                        }
                        renderBuffer.append("\"");
                    }
                    // Same handler order as the Op layout, with a space after the T and HiI calls.
                    // The click handlers here end without a trailing semicolon.
                    renderBuffer.append(" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("T('off'); ");
                    if (itemActive) {
                        renderBuffer.append(prefix);
                        renderBuffer.append("HiI('");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append("); ");
                    } else {
                        renderBuffer.append(prefix);
                        renderBuffer.append("NHM('");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("',");
                        renderBuffer.append(depthPool.value);
                        renderBuffer.append(");");
                    }
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST(");
                    renderBuffer.append(depthPool.value);
                    if (subGroup != null && itemActive) {
                        renderBuffer.append(",");
                        renderBuffer.append(groupOrdinalPool.value);
                        renderBuffer.append(",'");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("'");
                    }
                    renderBuffer.append(")");
                    if (!StringUtil.isEmpty(statusBarText)) {
                        renderBuffer.append(";status='");
                        renderBuffer.append(statusBarText);
                        renderBuffer.append("'");
                    }
                    if (!StringUtil.isEmpty(onMouseOver)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOver);
                    }
                    renderBuffer.append(";");
                    renderBuffer.append("\" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("T(");
                    renderBuffer.append(commonHideMenuTimeMilliseconds);
                    renderBuffer.append(")");
                    renderBuffer.append(";");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST()");
                    if (!StringUtil.isEmpty(statusBarText)) {
                        renderBuffer.append(";status=''");
                    }
                    if (!StringUtil.isEmpty(onMouseOut)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOut);
                    }
                    renderBuffer.append(";");
                    renderBuffer.append("\"");
                    if (itemActive) {
                        if (!StringUtil.isEmpty(onClick)) {
                            renderBuffer.append(" onClick=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("HP(0);");
                            // Icon and IconHover are looked up with document.getElementById in
                            // this layout.
                            if (!StringUtil.isEmpty(iconImage)) {
                                renderBuffer.append("var Icon=");
                                renderBuffer.append("document.getElementById('");
                                renderBuffer.append(prefix);
                                renderBuffer.append("Ico");
                                renderBuffer.append(groupId);
                                renderBuffer.append("_");
                                renderBuffer.append(i);
                                renderBuffer.append("');");
                                if (!StringUtil.isEmpty(iconOverImage)) {
                                    renderBuffer.append("var IconHover=");
                                    renderBuffer.append("document.getElementById('");
                                    renderBuffer.append(prefix);
                                    renderBuffer.append("IcoOn");
                                    renderBuffer.append(groupId);
                                    renderBuffer.append("_");
                                    renderBuffer.append(i);
                                    renderBuffer.append("');");
                                }
                            }
                            renderBuffer.append(onClick);
                            renderBuffer.append("\"");
                        } else if (!StringUtil.isEmpty(url)) {
                            renderBuffer.append(" onClick=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("HP(0);location.href='");
                            renderBuffer.append(url);
                            renderBuffer.append("'\"");
                        }
                    }
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("><td");
                    }
                    // The item cell asks for width="1" here, while the caption cell inside it asks
                    // for 100%.
                    renderBuffer.append(" width=\"1\" id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("CBr");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\"");
                    renderBuffer.append(" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("IC\" bgcolor=\"");
                    renderBuffer.append(renderItemBackgroundColor);
                    if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")) {
                        renderBuffer.append("\" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(backgroundImage);
                    }
                    // Here bg and SB are written together under the hover-image test. bg uses the
                    // item's own background image, left empty when it says "inherited".
                    if (StringUtil.isEmpty(hoverBackgroundImage)
                            || !hoverBackgroundImage.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        renderBuffer.append("\" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("bg=\"");
                        if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")) {
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(backgroundImage);
                        }
                        renderBuffer.append("\" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("SB=\"");
                        if (!StringUtil.isEmpty(hoverItemBackgroundImage)) {
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(hoverItemBackgroundImage);
                        }
                    }
                    if (!StringUtil.isEmpty(selectHighlightColor) || !StringUtil.isEmpty(selectLowlightColor)) {
                        if (StringUtil.isEmpty(groupSelectHighlightColor)
                                && StringUtil.isEmpty(groupSelectLowlightColor)
                                && (StringUtil.isEmpty(hoverHighlightItemColor)
                                || hoverHighlightItemColor.equalsIgnoreCase("inherited"))
                                && (StringUtil.isEmpty(hoverLowlightItemColor)
                                || hoverLowlightItemColor.equalsIgnoreCase("inherited"))) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("nobrdr=\"null");
                        } else if (StringUtil.isEmpty(hoverHighlightItemColor)
                                && StringUtil.isEmpty(hoverLowlightItemColor)) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("nobrdr=\"null");
                        }
                        if (!StringUtil.isEmpty(hoverHighlightColor) || !StringUtil.isEmpty(hoverItemLowlightColor)) {
                            renderBuffer.append("\" style=\"border-color:");
                            if (!StringUtil.isEmpty(hoverHighlightColor)) {
                                renderBuffer.append(hoverHighlightColor);
                            }
                            renderBuffer.append(" ");
                            if (!StringUtil.isEmpty(hoverItemLowlightColor)) {
                                renderBuffer.append(hoverItemLowlightColor);
                            }
                            renderBuffer.append(" ");
                            if (!StringUtil.isEmpty(hoverItemLowlightColor)) {
                                renderBuffer.append(hoverItemLowlightColor);
                            }
                            renderBuffer.append(" ");
                            if (!StringUtil.isEmpty(hoverHighlightColor)) {
                                renderBuffer.append(hoverHighlightColor);
                            }
                        }
                    }
                    renderBuffer.append("\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr>");
                    renderBuffer.append("<td width=\"100%\" ");
                    renderBuffer.append("nowrap=\"nowrap\" id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Itm");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\"");
                    if (StringUtil.isEmpty(hoverBackgroundColor) || !hoverBackgroundColor.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupSelectBackgroundColor)
                            || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("SC=\"");
                        renderBuffer.append(hoverItemBackgroundColor);
                        renderBuffer.append("\"");
                    }
                    if (StringUtil.isEmpty(backgroundColor) || !backgroundColor.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupBackgroundColor)
                            || !groupBackgroundColor.equalsIgnoreCase("inherited")) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("USC=\"");
                        if (StringUtil.isEmpty(renderItemBackgroundColor)) {
                            renderBuffer.append("transparent");
                        } else {
                            renderBuffer.append(renderItemBackgroundColor);
                        }
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" class=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("Itm\">");
                    if (!StringUtil.isEmpty(iconImage)) {
                        renderBuffer.append("<span");
                        // Icon padding here is a right margin on the icon span instead of a spacer
                        // image; for example, iconPaddingRight 4 gives margin-right:4px.
                        if (iconPaddingRight > 0) {
                            renderBuffer.append(" style=\"margin-right:");
                            renderBuffer.append(iconPaddingRight);
                            renderBuffer.append("px\"");
                        }
                        renderBuffer.append(">");
                        renderBuffer.append("<img align=\"absmiddle\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Ico");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(iconImage);
                        renderBuffer.append("\" alt=\"\" border=0");
                        if (iconHeight > 0) {
                            renderBuffer.append(" height=\"");
                            renderBuffer.append(iconHeight);
                            renderBuffer.append("\"");
                        }
                        if (iconWidth > 0) {
                            renderBuffer.append(" width=\"");
                            renderBuffer.append(iconWidth);
                            renderBuffer.append("\"");
                        }
                        renderBuffer.append(" />");
                        if (!StringUtil.isEmpty(iconOverImage)) {
                            renderBuffer.append("<img id=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("IcoOn");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            renderBuffer.append(i);
                            renderBuffer.append("\" style=\"display:none\" align=\"absmiddle\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(iconOverImage);
                            renderBuffer.append("\" alt=\"\" border=\"0\"");
                            if (iconHeight > 0) {
                                renderBuffer.append(" height=\"");
                                renderBuffer.append(iconHeight);
                                renderBuffer.append("\"");
                            }
                            if (iconWidth > 0) {
                                renderBuffer.append(" width=\"");
                                renderBuffer.append(iconWidth);
                                renderBuffer.append("\"");
                            }
                            renderBuffer.append(" />");
                        }
                        renderBuffer.append("</span>");
                    }
                    if (!itemActive) {
                        renderBuffer.append("<span class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Dis\">");
                    }
                    if (!StringUtil.isEmpty(itemCssClassText)) {
                        renderBuffer.append("<span class=\"");
                        renderBuffer.append(itemCssClassText);
                        renderBuffer.append("\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("CC");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\">");
                    }
                    if (itemCaptionText != null && maxCaptionTextLength != 0
                            && itemCaptionText.length() > maxCaptionTextLength) {
                        renderBuffer.append(itemCaptionText.substring(0, maxCaptionTextLength));
                        renderBuffer.append("...");
                    } else {
                        renderBuffer.append(itemCaptionText);
                    }
                    if (!StringUtil.isEmpty(itemCssClassText)) {
                        renderBuffer.append("</span>");
                    }
                    if (!itemActive) {
                        renderBuffer.append("</span>");
                    }
                    renderBuffer.append("</td>");
                    if (subGroup != null) {
                        renderBuffer.append("<td id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Exp");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\" class=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Exp\" style=\"padding-right:5px\">");
                        renderBuffer.append("<img id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("ExIc");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(commonToggleIconImage);
                        renderBuffer.append("\" width=\"10\" height=\"10\" alt=\"\" border=\"0\" />");
                        renderBuffer.append("</td>");
                    }
                    renderBuffer.append("</tr></table>");
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("</td>");
                    }
                    if (subGroup != null) {
                        groupOrdinalPool.value++;
                    }
                } else if (itemStyle == 1) {
                    // Dividers here have no colspan and always write an image: the divider image,
                    // or a 1x1 clear pixel when none is set, both with display:block.
                    int dividerSize = item.getDividerHeight();
                    String renderDividerColor = item.getDividerColor();
                    String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                    String renderDividerImage = item.getDividerImage();
                    String renderDividerAlign = item.getDividerImageAlignment();
                    if (accessorKeyCode > 0) {
                        renderBuffer.append(" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("KN=\"");
                        renderBuffer.append("3");
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("T('off');");
                    renderBuffer.append(prefix);
                    renderBuffer.append("NHM('space',");
                    renderBuffer.append(depthPool.value);
                    renderBuffer.append(");");
                    renderBuffer.append("\" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("T(");
                    renderBuffer.append(commonHideMenuTimeMilliseconds);
                    renderBuffer.append(")\"");
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("><td");
                    }
                    if (!StringUtil.isEmpty(renderDividerAlign)) {
                        renderBuffer.append(" align=\"");
                        renderBuffer.append(renderDividerAlign);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" bgcolor=\"");
                    renderBuffer.append(renderDividerColor);
                    renderBuffer.append("\"");
                    if (!StringUtil.isEmpty(renderDividerBackgroundImage)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerBackgroundImage);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(" ");
                    if (!menuPopupMode) {
                        renderBuffer.append("width");
                    } else {
                        renderBuffer.append("height");
                    }
                    renderBuffer.append("=\"");
                    renderBuffer.append(dividerSize);
                    renderBuffer.append("\">");
                    if (!StringUtil.isEmpty(renderDividerImage)) {
                        renderBuffer.append("<img style=\"display:block\" border=\"0\" alt=\"\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerImage);
                        renderBuffer.append("\" />");
                    } else {
                        renderBuffer.append("<img style=\"display:block\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(commonClearPixelImage);
                        renderBuffer.append("\" width=\"1\" height=\"1\" alt=\"\" border=\"0\" />");
                    }
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("</td>");
                    }
                }
                if (!menuPopupMode) {
                    renderBuffer.append("</td>");
                } else {
                    renderBuffer.append("</tr>");
                }
            }
            if (!menuPopupMode) {
                renderBuffer.append("</tr>");
            }
            renderBuffer.append("</table>");
            if (commonBorderStyle > 0) {
                renderBuffer.append("</div>");
                if (commonBorderStyle == 2) {
                    renderBuffer.append("</div>");
                }
            }
            // Closes the background wrapper table only when it was opened above; the test uses the
            // same unchanged variable.
            if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                renderBuffer.append("</td></tr></table>");
            }
            renderBuffer.append("</div>");
            // The scroll arrows match the Op layout: SU and SD divs with ScrU or ScrD on hover and
            // ScrMO with 1 or 0 on leave.
            if (scrolling) {
                renderBuffer.append("<div id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("SU");
                renderBuffer.append(groupId);
                renderBuffer.append("\" class=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("Scr\" onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrU('");
                renderBuffer.append(groupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value);
                renderBuffer.append(");\" onmouseout=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrMO('");
                renderBuffer.append(groupId);
                renderBuffer.append("',1);\"><img /></div>");
                renderBuffer.append("<div id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("SD");
                renderBuffer.append(groupId);
                renderBuffer.append("\" class=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("Scr\" onmouseover=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrS=1;");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrD('");
                renderBuffer.append(groupId);
                renderBuffer.append("',");
                renderBuffer.append(depthPool.value);
                renderBuffer.append(");\" onmouseout=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("ScrMO('");
                renderBuffer.append(groupId);
                renderBuffer.append("',0);\"><img /></div>");
            }
        }

        // Sub-groups are written one level deeper
        for (int i = 0; i < itemCount; i++) {
            // The recursion reads each item's sub-group again regardless of the item's style. So
            // any item with a group is recursed into, but only style-0 items had that sub-group's
            // tag set above. Other sub-groups keep whatever tag they already had.
            Group subGroup = items.getItem(i).getGroup();
            if (subGroup != null) {
                // Raising the depth before the call and lowering it after keeps depthPool at this
                // popup's depth between calls, so sibling sub-groups share one depth. Example: a
                // depth-1 popup with two openers writes both sub-popups at depth 2 and is back at
                // 1 afterwards.
                depthPool.value++;
                // Passes this popup's tag and the opener's index as the parent key, which the
                // child writes into its container's HiI call. Sub-popups are written depth-first
                // after the whole parent, so their markup follows the parent's in the buffer.
                writePopup(menu, subGroup, platform, renderBuffer, groupId, i, groupOrdinalPool, depthPool);
                depthPool.value--;
            }
        }
    }

	/**
	 * Writes everything for one menu to writer in a fixed order: header comments, one writePopup
	 * call per group, the bar (only for display modes 1 and 2), then the end comment. The platform
	 * picks the layout: 5, 11, 12 and 13 share one; 7, 8 and 10 another; 4 and 6 another; 3 and 0
	 * each their own. Any other platform writes no bar. Every id, class and script name written
	 * is prefixed with generatedPrefix, so scripts that look these elements up must use the same
	 * prefix.
	 */
	static void writeMenu(WebMenu menu, int platform, HtmlBuilder writer)
		throws Exception
	{
		// All locals are declared up front and reused by every bar layout. id, caption, items,
		// itemCount and the icon values are reassigned for each group inside each loop.
		Items items;
		Groups groups;
		Groups allGroups;
		Group group;
		Group allGroup;
		MenuBar menuBar;
		Font buttonFont;
		String imagePath;
		String generatedPrefix;
		String id;
		String innerHighlightColor;
		String innerShadowColor;
		String outerHighlightColor;
		String outerShadowColor;
		String buttonColor;
		String family;
		String iconToolTip;
		String caption;
		String downLevelURL;
		String onMenuBarClick;
		String iconImage;
		int behaviorFlags;
		int displayMode;
		int paddingRight;
		int paddingLeft;
		int paddingBottom;
		int paddingTop;
		int groupCount;
		int itemCount;
		boolean licensed;
		boolean clickOnMouseDown;
		boolean showOnMouseOver;
		boolean overlayIEObjects;
		boolean absoluteDragEnabled;
		boolean absoluteDockEnabled;
		boolean showMenuBarItem;
		int zIndex;
		int borderSize;
		int displayStyle;
		int iconWidth;
		int iconHeight;
		int iconPaddingRight;
		int index;
		int docType;
		String backgroundColor;
		String serverImagePath;
		String localImagePath;
		String clearPixelImage;

		generatedPrefix = menu.getGeneratedPrefix();
		// Affects only the header comment block; the menu markup itself does not depend on it.
		licensed = menu.isLicensed();
		// Stays null when the chosen image directory is blank. It is prepended to every bar image
		// file name: icons, clear pixels and scroll images.
		imagePath = null;
		zIndex = menu.getZIndex();
		clearPixelImage = menu.getClearPixelImage();
		serverImagePath = menu.getServerImagePath();
		localImagePath = menu.getLocalImagePath();
		behaviorFlags = menu.getBehaviorFlags();
		// Bar colours, border size and the dock, drag and hover settings come from the menu bar
		// object. They are separate from the popup colours that writePopup reads from the menu
		// itself.
		menuBar = menu.getMenuBar();
		innerHighlightColor = menuBar.getInnerHighlightColor();
		innerShadowColor = menuBar.getInnerShadowColor();
		outerHighlightColor = menuBar.getOuterHighlightColor();
		outerShadowColor = menuBar.getOuterShadowColor();
		backgroundColor = menuBar.getBackgroundColor();
		borderSize = menuBar.getBorderSize();
		absoluteDockEnabled = menuBar.getAbsoluteDockEnabled();
		absoluteDragEnabled = menuBar.getAbsoluteDragEnabled();
		showOnMouseOver = menuBar.getShowOnMouseOver();
		// Display mode 1 or 2 picks a bar layout below, and any other value writes no bar. Display
		// style 1 picks the BSX, BUX and BDX handler variants.
		displayMode = menuBar.getDisplayMode();
		displayStyle = menuBar.getDisplayStyle();
		// Consulted only in the IE6DHTML–IE9DHTML bar of display mode 1, where it decides whether
		// the hidden iframe is written.
		overlayIEObjects = menu.getOverlayIEObjects();
		docType = menu.getDocType();
		// The button font's colour and family are used only by the None layout's font tags. Its
		// paddings feed the inline button styles.
		buttonFont = menu.getButtonFont();
		buttonColor = buttonFont.getColor();
		family = buttonFont.getFamily();
		paddingRight = buttonFont.getPaddingRight();
		paddingLeft = buttonFont.getPaddingLeft();
		paddingBottom = buttonFont.getPaddingBottom();
		paddingTop = buttonFont.getPaddingTop();
		// Same directory rule as writePopup, written the other way round: the server path unless
		// this is a local preview. It tests with StringUtil.isBlank, where writePopup uses
		// isEmpty.
		if (!menu.isPreview()||menu.isRemote()) {			
			if (!StringUtil.isBlank(serverImagePath)) {
				imagePath = serverImagePath;
			}
		}
		else {
			if (!StringUtil.isBlank(localImagePath)) {
				imagePath = localImagePath;
			}
		}
		if (!menu.isEmbedded()) {
			if (menu.isRemote()) {
				writer.write("\r\n<!-- Exampleware WebMenu Studio -->\r\n");
			}
			else {
				writer.write("\r\n<!-- Exampleware WebMenu for JSP -->\r\n");
			}
			if (!licensed)
				writer.write("<!-- EVALUATION VERSION -->\r\n");
			writer.write("<!-- WebMenu HTML Structure Copyright (c) 2000-2010 Exampleware -->\r\n");
		}
		groups = menu.getGroups();
		groupCount = groups.getCount();
		// The same two Counter instances go to every writePopup call, rather than new ones per
		// group.
		Counter groupOrdinalPool = new Counter(0);
		// Depth starts at 1 for top-level popups and ordinals at 0. Because the same objects go to
		// every call, ordinals keep rising across groups. So the sub-groups of the second
		// top-level group are numbered after every sub-group in the first one's tree.
		Counter depthPool = new Counter(1);
		// Popups for all groups are written in group order, before any bar markup.
		for (index = 0; index < groupCount; index++) {
			group = groups.getItem(index);
			id = group.getID();
			// A null ID stops the whole method here. No bar markup, no later groups and no end
			// comment are written. Groups before it have already gone through writePopup.
			if (id == null) {
				return;
			}
			// writePopup and the bar loops read only the tag, so copying the ID here makes
			// top-level ids use it. For example, ID "File" with prefix "wm" gives popup wmPopFile
			// and bar button wmMBtnFile. The copy must happen before writePopup reads the tag.
			group.setTag(id);
			// A null parent key and index 0 mark a top-level popup, which then writes no opener
			// HiI call on its container.
			writePopup(menu, group, platform, writer, null, 0, groupOrdinalPool, depthPool);
		}
		if (displayMode == 1) {
			// The bar loops call getTag on the same groups that the loop above has just tagged
			// with their IDs, so the bar has to come after it.
			allGroups = menu.getGroups();
			// Bar for IE6DHTML–IE9DHTML: an optional dock placeholder, the Btns and IBr divs, a
			// one-row table with an optional drag handle, one cell per shown group and a filler
			// cell, and then the optional iframe.
			if (platform == GenerateConstants.IE6DHTML || platform == GenerateConstants.IE7DHTML || platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) {
				// With docking on, an empty dock div, id and class prefix+"Dock", is written ahead
				// of the bar. It holds a dotted white border and a 1x1 clear image, and
				// writeStyles gives the Dock class display:none.
				if (absoluteDockEnabled) {							
					writer.write("\r\n<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\"><span id=\"");
					writer.write(generatedPrefix);
					writer.write("IDk\" style=\"display:block; border:dotted #ffffff 1px; width:100%;\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);
					writer.write("\" width=\"1\" height=\"1\" /></span></div>");
				}
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\"");
				// With dragging on, the outer bar div gets width:auto for the XHTML transitional
				// doc type and width:1px otherwise.
				if (absoluteDragEnabled) {
					if (docType == DocTypeConstants.XHTML10Transitional) {
						writer.write(" style=\"width:auto\"");
					}
					else {
						writer.write(" style=\"width:1px\"");
					}
				}
				writer.write(" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" onselectstart=\"");
				if ((behaviorFlags & 1) != 0) 
					writer.write("jscript:");
				writer.write("return false;\">");							
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\"");
				// For platform 12 or 13 with docType 4 the inner bar is sized automatically.
				if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML)  && docType == DocTypeConstants.XHTML10Transitional) {
					writer.write(" style=\"width:auto\"");
				}							
				writer.write(">");							
				// The table asks for width 1, and the final 100% filler cell takes the spare
				// width, so the buttons stay at the start of the row.
				writer.write("<table width=\"1\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
				writer.write("<tr>");
				// The drag handle cell holds a prefix+Hdl span whose mouse-down calls BDS with the
				// Btns element, found through document.all. A 2px spacer cell follows it.
				if (absoluteDragEnabled) {
					writer.write("<td style=\"padding:2px; height:100%\" nowrap=\"nowrap\">");	
					writer.write("<span class=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\"");
					if (!((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML)  && docType == DocTypeConstants.XHTML10Transitional)) { //image for handle is not appropriate for graphic menu style								
						// Except for IE8DHTML or IE9DHTML with the XHTML transitional doc type,
						// the handle gets a style attribute. It is filled only outside local
						// preview and for doc types above HTML401Quirks; otherwise it is written
						// empty as style="".
						writer.write(" style=\"");
						if ((!menu.isPreview()||menu.isRemote()) && docType > DocTypeConstants.HTML401Quirks) {
							writer.write("display:block;width:1px;");
						}
						writer.write("\"");
					}								
					writer.write(" onmousedown=\"");
					if ((behaviorFlags & 1) != 0) 
						writer.write("jscript:");
					writer.write(generatedPrefix);
					writer.write("BDS(document.all.");
					writer.write(generatedPrefix);
					writer.write("Btns);\">");							
					// Only for platform 12 or 13 with docType 4 does the handle span get content:
					// a 1x1 clear image.
					if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) && docType == DocTypeConstants.XHTML10Transitional) {
						writer.write("<img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=\"1\" height=\"1\" />");
					}							
					writer.write("</span>");							
					writer.write("</td>");
					writer.write("<td>");
					writer.write("<span style=\"display:block; width:2px\"></span>");
					writer.write("</td>");
				}
				// Walks the groups in the same order as the popups. A null tag returns at once,
				// skipping the rest of the bar and the closing comment. A group with
				// showMenuBarItem false gets no button but still passes the null check.
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					// Every preview, remote included, blanks the bar click script, so only the
					// built-in calls remain in the handlers.
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {
						// The group's item count selects which handler names are written below;
						// the items themselves are not read here.
						items = allGroup.getItems();
						itemCount = items.getCount();					
						// Each button is a cell with id prefix+"MBtn"+tag and class prefix+Btn,
						// marked unselectable.
						writer.write("<td unselectable=\"on\" class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" onmouseover=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						// For onmouseover, a group with no items calls HP(0) first, then BSX when
						// displayStyle is 1 and BSe otherwise. A group with items calls BSe when
						// showOnMouseOver is false and BD when it is true. All take (this.id,
						// '<key>'), e.g. wmHP(0);wmBSX(this.id, 'G1');
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						// Every onmouseover variant ends with (this.id, 'tag'), passing the cell's
						// own id and the group tag.
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						// For onmouseout, only a group with no items and displayStyle 1 uses
						// BUX; every other case uses BUS.
						if (itemCount == 0) {
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						// Every onmouseout variant passes only this.id.
						writer.write("(this.id);\"");
						// When clickOnMouseDown is false, onmousedown only calls BSu, and the
						// action text below goes into a separate onclick. When it is true, the
						// action goes straight into onmousedown. Example, false, no script, tag
						// "G1": onmousedown="wmBSu(this.id);" onclick="wmBD(this.id, 'G1');".
						writer.write(" onmousedown=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
							if ((behaviorFlags & 1) != 0) 
								writer.write("jscript:");
						}
						// There are three action forms. With no items: BSu, the group's script,
						// then BDX when displayStyle is 1 and BN otherwise. With items: the
						// script runs only when the page's BCS flag is truthy, then BD runs. With
						// no script: BD alone, even for a group with no items. Example, prefix
						// "wm", key "G1", items present, script "go()":
						// if(wmBCS){go();}wmBD(this.id, 'G1');
						if (!StringUtil.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (displayStyle == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						// nowrap keeps each button's icon and caption on one line.
						writer.write(" nowrap=\"nowrap\"");
						// Unless the bar colour is "transparent" in any letter case, the button
						// gets border-width:0 and each padding one pixel larger. This stands in
						// for the 1px border that writeStyles gives the Btn class. For example, a
						// button padding top of 2 gives padding-top:3px.
						if (StringUtil.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");
						// The icon goes in a span before the caption. Its alignment is "middle"
						// for platform 12 or 13 with docType 4 and "absmiddle" otherwise.
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"");
							if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) && docType == DocTypeConstants.XHTML10Transitional) {
								writer.write("middle");
							}
							else {
								writer.write("absmiddle");
							}								
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							// A title is written only for a non-blank tooltip. The platform 3 and
							// 0 layouts never write one.
							if (!StringUtil.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							// A positive iconPaddingRight adds a transparent image, 1px high and
							// that many pixels wide, after the icon.
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"");
								if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) && docType == DocTypeConstants.XHTML10Transitional) {
									writer.write("middle");
								}
								else {
									writer.write("absmiddle");
								}									
								writer.write("\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}
						// A blank caption shows as "X", and a caption starting with '[' writes no
						// text, leaving only the icon if there is one. For example, "[Tools]"
						// gives an empty label and "Tools" is written as is. Every bar layout
						// applies this rule.
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
					} 
				}						
				// The filler cell ends the row and takes the width left over by the buttons.
				writer.write("<td width=\"100%\"></td>");						
				writer.write("</tr>");
				writer.write("</table>");						
				writer.write("</div>");
				writer.write("</div>");
				// With overlayIEObjects and either docking or dragging, a hidden iframe with id
				// prefix+"MBIF" and src javascript:false is written. It sits at one z-index level
				// below the menu's; for example, zIndex 100 gives 99.
				if (overlayIEObjects && (absoluteDragEnabled || absoluteDockEnabled)) {
					writer.write("<iframe src=\"javascript:false;\" id=\"");
					writer.write(generatedPrefix);
					writer.write("MBIF\" scrolling=\"no\" frameborder=\"0\" style=\"position:absolute;top:0px;left:0px;z-index:");
					writer.write(zIndex-1);
					writer.write(";display:none\"></iframe>");
				}
			}
			// Bar for Op7DHTML–Op9DHTML: like the IE bar, but with no jscript: prefixes, no
			// unselectable cells, no iframe and no doc-type tests. Docking together with dragging
			// adds a mask div.
			if (platform == GenerateConstants.Op7DHTML || platform == GenerateConstants.Op8DHTML || platform == GenerateConstants.Op9DHTML) {						
				if (absoluteDockEnabled) {
					// Only with both docking and dragging, a hidden full-size div prefix+"DM" is
					// written, holding a stretched clear image. It sits one z-index level below
					// the menu's, e.g. 99 for zIndex 100.
					if (absoluteDragEnabled) {
						writer.write("<div id=\"");
						writer.write(generatedPrefix);
						writer.write("DM\" style=\"position:absolute;display:none;z-index:");
						writer.write(zIndex - 1);
						writer.write(";width:100%;height:100%;\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=\"100%\" height=\"100%\" /></div>");
					}
					writer.write("\r\n<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\"><span id=\"");
					writer.write(generatedPrefix);
					writer.write("IDk\" style=\"display:block; border:dotted #ffffff 1px; width:100%;\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);
					writer.write("\" width=\"1\" height=\"1\" /></span></div>");
				}
				// The Btns div here has no onselectstart handler and no width override.
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\">");						
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\">");						
				writer.write("<table width=\"1\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
				writer.write("<tr>");
				if (absoluteDragEnabled) {
					writer.write("<td style=\"padding:2px; height:100%\" nowrap=\"nowrap\">");
					writer.write("<span class=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" id=\"");
					writer.write(generatedPrefix);
					// The handle here has a fixed inline width and display and holds a
					// non-breaking space instead of an image.
					writer.write("Hdl\" style=\"width:1px; display:block;\"");
					writer.write(" onmousedown=\"");
					writer.write(generatedPrefix);
					writer.write("BDS(document.all.");
					writer.write(generatedPrefix);
					writer.write("Btns);\">&nbsp;</span>");
					writer.write("</td>");
					writer.write("<td>");
					writer.write("<span style=\"width:2px; display:block;\"></span>");
					writer.write("</td>");
				}
				// Same per-group rules as the IE bar: a null tag returns, hidden groups are
				// skipped, and the handler choice, mouse-down split and padding rule are
				// identical.
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {
						items = allGroup.getItems();
						itemCount = items.getCount();							
						writer.write("<td class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!StringUtil.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (displayStyle == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						writer.write(" nowrap=\"nowrap\"");
						if (StringUtil.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!StringUtil.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
					} 
				}					
				writer.write("<td width=\"100%\"></td>");
				writer.write("</tr>");
				writer.write("</table>");
				writer.write("</div>");						
				writer.write("</div>");						
			}
			// Bar for NN6DHTML and Moz1DHTML. The dock markup uses two nested dotted divs. The
			// wrapper is a pair of tables when neither docking nor dragging is on, and a pair of
			// divs otherwise.
			if (platform == GenerateConstants.NN6DHTML || platform == GenerateConstants.Moz1DHTML) {
				if (absoluteDockEnabled) {
					writer.write("<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Dock\" style=\"border-width:0px\"><div style=\"width:auto;border:dotted #000000 1px;\"><div id=\"");
					writer.write(generatedPrefix);
					writer.write("DB\" style=\"width:auto;border:dotted #ffffff 1px;\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);
					writer.write("\" width=\"1\" height=\"1\" /></div></div></div>");
				}
				// The closing tags at the end test the same two flags, so tables close tables and
				// divs close divs.
				if (!absoluteDockEnabled && !absoluteDragEnabled) {
					writer.write("<table class=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr><td>");							
					writer.write("<table class=\"");
					writer.write(generatedPrefix);
					writer.write("IBr\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr><td>");
				}
				else {
					writer.write("<div class=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\">");													
					writer.write("<div class=\"");
					writer.write(generatedPrefix);
					writer.write("IBr\" style=\"width:");
					writer.write("auto");
					writer.write(";\">");
				}
				writer.write("<table width=\"1\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\">");
				writer.write("<tr>");
				// The handle's mouse-down passes the event to BDS rather than the bar element, and
				// a 4px clear image spaces it from the buttons.
				if (absoluteDragEnabled) {							
					writer.write("<td style=\"padding:2px; height:100%\" nowrap=\"nowrap\">");
					writer.write("<span class=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Hdl\" onmousedown=\"");
					writer.write(generatedPrefix);
					writer.write("BDS(event)\"><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=\"1\" height=\"1\" /></span>");
					writer.write("</td>");							
					writer.write("<td>");
					writer.write("<img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=\"4\" height=\"1\" />");
					writer.write("</td>");
				}
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {								
						items = allGroup.getItems();
						itemCount = items.getCount();							
						writer.write("<td class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!StringUtil.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (displayStyle == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						writer.write(" nowrap=\"nowrap\"");
						// In this layout the only inline style is a transparent border colour,
						// added when the bar colour is blank. The one-pixel padding adjustment of
						// the other layouts is not made.
						if (StringUtil.isBlank(backgroundColor)) {
							writer.write(" style=\"border-color:transparent;\"");
						}
						writer.write(">");
						// Icon padding here is a right margin on the icon span instead of a spacer
						// image.
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span");
							if (iconPaddingRight > 0) {
								writer.write(" style=\"margin-right:");
								writer.write(iconPaddingRight);
								writer.write("px\"");
							}
							writer.write(">");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!StringUtil.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							writer.write("</span>");
						}							
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}									
						writer.write("</td>");
					}
				}							
				writer.write("<td width=\"100%\"></td>");								
				writer.write("</tr>");
				writer.write("</table>");						
				if (!absoluteDockEnabled && !absoluteDragEnabled) {
					writer.write("</td></tr></table>");
					writer.write("</td></tr></table>");
				}
				else {								
					writer.write("</div>");						
					writer.write("</div>");						
				}
			}
			// Bar for NN4DHTML: a bordered table when neither docking nor dragging is on, or a set
			// of layers otherwise.
			if (platform == GenerateConstants.NN4DHTML) {
				if (!absoluteDockEnabled && !absoluteDragEnabled) {
					// A single ring uses the outer colours. With size 1 the inner variables are
					// overwritten, so the later cells drawn in inner colours come out in the outer
					// ones.
					if (borderSize == 1) {
						innerHighlightColor = outerHighlightColor;
						innerShadowColor = outerShadowColor;
					}
					// The border is drawn with 1px table cells holding clear images. Size 2 gives
					// five columns (outer highlight, inner highlight, content, inner shadow, outer
					// shadow) with two rows above and two below the content. Size 1 gives three
					// columns and one row on each side; size 0 gives only the content cell.
					writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
					if (borderSize > 0) {
						writer.write("<tr>");
						if (borderSize == 2) {
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" colspan=3 width=\"100%\"><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("</tr>");

							writer.write("<tr>");
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}
						if (borderSize >= 1) {
							writer.write("<td bgcolor=\"");
							writer.write(innerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerHighlightColor);
							writer.write("\" width=\"100%\"><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}
						if (borderSize == 2) {
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}
						writer.write("</tr>");
					}

					writer.write("<tr>");
					if (borderSize == 2) {
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					if (borderSize >= 1) {
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					writer.write("<td bgcolor=\"");
					writer.write(backgroundColor);						
					writer.write("\" width=\"100%\">");
					// The buttons sit side by side as cells of one row in this inner table.
					writer.write("<table cellpadding=0 cellspacing=0 border=0 border=0>");
					writer.write("<tr>");
					for (index = 0; index < groupCount; index++) {
						allGroup = allGroups.getItem(index);
						id = allGroup.getTag();
						caption = allGroup.getCaption();
						showMenuBarItem = allGroup.getShowMenuBarItem();
						if (!menu.isPreview())
							onMenuBarClick = allGroup.getOnMenuBarClick();
						else
							onMenuBarClick = "";
						iconWidth = allGroup.getIconWidth();
						iconHeight = allGroup.getIconHeight();
						iconPaddingRight = allGroup.getIconPaddingRight();
						iconImage = allGroup.getIconImage();
						iconToolTip = allGroup.getIconToolTip();
						clickOnMouseDown = allGroup.getClickOnMouseDown();
						if (id == null) {
							return;
						}
						if (showMenuBarItem) {									
							items = allGroup.getItems();
							itemCount = items.getCount();							
							// Each button is a link with class prefix+H0, and showOnMouseOver is
							// tested first. When it is false, mouse-over calls BSe('tag'). When it
							// is true, a group with no items sets BCS=false and calls HP(0), and a
							// group with items calls BD('tag'). Example, true, items present,
							// prefix "wm", tag "G1": onmouseover="wmBD('G1');".
							writer.write("<td><a class=\"");
							writer.write(generatedPrefix);
							writer.write("H0\" onmouseover=\"");
							if (!showOnMouseOver) {
								writer.write(generatedPrefix);
								writer.write("BSe('");
								writer.write(id);
								writer.write("');");
							}
							else if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BCS=false;");
								writer.write(generatedPrefix);
								writer.write("HP(0);");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');");
							}
							writer.write("\" ");
							// A group with no items gets href="#" and, when it has a click script,
							// that script alone on mouse-down or click. A group with items gets
							// BUS on mouse-out and a handler that runs the script only if BCS is
							// truthy, then calls BD, with href javascript:void(0).
							if (itemCount == 0) {
								writer.write("href=\"#\"");
								if (!StringUtil.isBlank(onMenuBarClick)) {
									if (clickOnMouseDown)
										writer.write(" onmousedown=\"");
									else
										writer.write(" onclick=\"");
									writer.write(onMenuBarClick);
									writer.write(";\"");
								}
							}
							else {
								writer.write("onmouseout=\"");
								writer.write(generatedPrefix);
								writer.write("BUS('");
								writer.write(id);
								if (clickOnMouseDown)
									writer.write("');\" onmousedown=\"");
								else
									writer.write("');\" onclick=\"");
								if (!StringUtil.isBlank(onMenuBarClick)) {
									writer.write("if(");
									writer.write(generatedPrefix);
									writer.write("BCS){");
									writer.write(onMenuBarClick);
									writer.write(";}");
								}
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');\" href=\"javascript:void(0);\"");
							}
							writer.write(">");
							// Each button link opens with a 1x1 clear image whose id and name are
							// both prefix+"Img"+tag.
							writer.write("<img id=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" name=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);								
							writer.write("\" height=\"1\" width=\"1\" border=0 />");

							if (!StringUtil.isBlank(iconImage)) {
								writer.write("<img src=\"");
								writer.write(imagePath);
								writer.write(iconImage);
								writer.write("\" alt=\"\" border=\"0\"");
								if (iconHeight > 0) {
									writer.write(" height=\"");
									writer.write(iconHeight);
									writer.write("\"");
								}
								if (iconWidth > 0) {
									writer.write(" width=\"");
									writer.write(iconWidth);
									writer.write("\"");
								}
								writer.write(" />");
								if (iconPaddingRight > 0) {
									writer.write("<spacer type=\"horizontal\" size=");
									writer.write(iconPaddingRight);
									writer.write(">");
								}
							}
							if (StringUtil.isBlank(caption)) {
								writer.write("X");
							}
							else if (caption.charAt(0) != '[') {
								writer.write(caption);
							}
							writer.write("</a></td>");
						}
					}							
					writer.write("</tr>");							
					writer.write("</table>");							
					writer.write("</td>");							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");							
					if (borderSize > 0) {							
						writer.write("<tr>");							
						if (borderSize == 2) {							
							writer.write("<td bgcolor=\"");
							writer.write(outerHighlightColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}							
						if (borderSize >= 1) {							
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=\"100%\"><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("<td bgcolor=\"");
							writer.write(innerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}								
						if (borderSize == 2) {								
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=1><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
							writer.write("</tr>");
							writer.write("<tr>");
							writer.write("<td bgcolor=\"");
							writer.write(outerShadowColor);
							writer.write("\" width=\"100%\" colspan=5><img src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						}								
						writer.write("</tr>");
					}							
					writer.write("</table>");							
				}
				else {
					// The layered variant is used for docking or dragging. It writes an optional
					// hidden dock layer with class R7, then a Btns layer with class S1 in the bar
					// colour, holding a one-row table.
					if (absoluteDockEnabled) {
						writer.write("<layer class=\"");
						writer.write(generatedPrefix);
						writer.write("R7\" id=\"");
						writer.write(generatedPrefix);
						writer.write("Dock\" visibility=\"hidden\" bgcolor=\"#f0f0f0\">Dock</layer>");
					}
					writer.write("<layer class=\"");
					writer.write(generatedPrefix);
					writer.write("S1\" id=\"");
					writer.write(generatedPrefix);
					writer.write("Btns\" bgcolor=\"");
					writer.write(backgroundColor);						
					writer.write("\">");
					writer.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
					writer.write("<tr>");
					// With dragging on, the first cell holds a link with class C7 and the text
					// "<", whose mouse-down calls BDS(event).
					if (absoluteDragEnabled) {							
						writer.write("<td>");
						writer.write("<a onmousedown=\"");
						writer.write(generatedPrefix);
						writer.write("BDS(event);\" class=\"");
						writer.write(generatedPrefix);
						writer.write("C7\" href=\"#\">&lt;</a></td>");
					}
					for (index = 0; index < groupCount; index++) {
						allGroup = allGroups.getItem(index);
						id = allGroup.getTag();
						caption = allGroup.getCaption();
						showMenuBarItem = allGroup.getShowMenuBarItem();
						if (!menu.isPreview())
							onMenuBarClick = allGroup.getOnMenuBarClick();
						else
							onMenuBarClick = "";
						iconWidth = allGroup.getIconWidth();
						iconHeight = allGroup.getIconHeight();
						iconPaddingRight = allGroup.getIconPaddingRight();
						iconImage = allGroup.getIconImage();
						iconToolTip = allGroup.getIconToolTip();
						clickOnMouseDown = allGroup.getClickOnMouseDown();
						if (id == null) {
							return;
						}
						if (showMenuBarItem) {							
							items = allGroup.getItems();
							itemCount = items.getCount();							
							// Buttons here are links wrapped in an A0 span, with the same handler
							// rules as the table variant. The 1x1 Img image comes after the link
							// instead of inside it.
							writer.write("<td><span class=\"");
							writer.write(generatedPrefix);
							writer.write("A0\"><a onmouseover=\"");
							if (!showOnMouseOver) {
								writer.write(generatedPrefix);
								writer.write("BSe('");
								writer.write(id);
								writer.write("');");
							}
							else if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BCS=false;");
								writer.write(generatedPrefix);
								writer.write("HP(0);");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');");
							}							
							writer.write("\" class=\"");
							writer.write(generatedPrefix);
							writer.write("H0\" ");
							if (itemCount == 0) {
								writer.write("href=\"#\"");
								if (!StringUtil.isBlank(onMenuBarClick)) {
									if (clickOnMouseDown)
										writer.write(" onmousedown=\"");
									else
										writer.write(" onclick=\"");
									writer.write(onMenuBarClick);
									writer.write(";\"");
								}
							}
							else {
								writer.write("onmouseout=\"");
								writer.write(generatedPrefix);
								writer.write("BUS('");
								writer.write(id);
								if (clickOnMouseDown)
									writer.write("');\" onmousedown=\"");
								else
									writer.write("');\" onclick=\"");
								if (!StringUtil.isBlank(onMenuBarClick)) {
									writer.write("if(");
									writer.write(generatedPrefix);
									writer.write("BCS){");
									writer.write(onMenuBarClick);
									writer.write(";}");
								}
								writer.write(generatedPrefix);
								writer.write("BD('");
								writer.write(id);
								writer.write("');\" href=\"javascript:void(0);\"");
							}
							writer.write(">");

							if (!StringUtil.isBlank(iconImage)) {
								writer.write("<img src=\"");
								writer.write(imagePath);
								writer.write(iconImage);
								writer.write("\" alt=\"\" border=\"0\"");
								if (iconHeight > 0) {
									writer.write(" height=\"");
									writer.write(iconHeight);
									writer.write("\"");
								}
								if (iconWidth > 0) {
									writer.write(" width=\"");
									writer.write(iconWidth);
									writer.write("\"");
								}
								writer.write(" />");
								if (iconPaddingRight > 0) {
									writer.write("<spacer type=\"horizontal\" size=");
									writer.write(iconPaddingRight);
									writer.write(">");
								}
							}
							if (StringUtil.isBlank(caption)) {
								writer.write("X");
							}
							else if (caption.charAt(0) != '[') {
								writer.write(caption);
							}
							writer.write("</a></span><img id=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" name=\"");
							writer.write(generatedPrefix);
							writer.write("Img");
							writer.write(id);
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(clearPixelImage);
							writer.write("\" height=\"1\" width=\"1\" /></td>");
						}
					}									
					writer.write("</tr>");							
					writer.write("</table>");							
					writer.write("</layer>");		
				}
			}

			// Platform 0 writes plain links to each group's down-level URL. No scripts are
			// written and the click script and mouse-down setting are not used.
			if (platform == GenerateConstants.None) {
				// A single ring uses the outer colours, as in the platform 3 table.
				if (borderSize == 1) {						
					innerHighlightColor = outerHighlightColor;
					innerShadowColor = outerShadowColor;
				}
				// Same 1-pixel border grid as the platform 3 table: 5 columns for borderSize 2, 3
				// for borderSize 1, content only for 0.
				writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" colspan=3 width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");								
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");							
				}							
				writer.write("<tr>");							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				// The content cell takes the bar colour and holds one row of plain links, with the
				// border cells on either side.
				writer.write("<td bgcolor=\"");
				writer.write(backgroundColor);						
				writer.write("\" width=\"100%\">");
				writer.write("<table cellpadding=0 cellspacing=0 border=0 border=0>");
				writer.write("<tr>");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					downLevelURL = allGroup.getDownLevelURL();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {						
						// Each button is a plain link to the group's down-level URL. It sits
						// inside a font tag with the button font's colour and family, padded by
						// two non-breaking spaces on each side.
						writer.write("<td>&nbsp;&nbsp;<a href=\"");
						writer.write(downLevelURL);
						writer.write("\">");

						writer.write("<font color=\"");
						writer.write(buttonColor);
						writer.write("\" face=\"");
						writer.write(family);
						writer.write("\">");

						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							writer.write(">");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</font>");								

						writer.write("</a>&nbsp;&nbsp;</td>");
					}
				}										
				writer.write("</tr>");							
				writer.write("</table>");							
				writer.write("</td>");							
				// The right-hand and bottom border cells mirror the top and left ones, in shadow
				// colours, closing the five- or three-column grid.
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("</tr>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");								
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=\"100%\" colspan=5><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");
				}							
				writer.write("</table>");							
			}
		}
		// Display mode 2 writes one block per group instead of one row of cells. Each button is a
		// div in the IE6DHTML–IE9DHTML, Op and NN6DHTML/Moz1DHTML layouts, and a table row in the
		// NN4DHTML and None layouts.
		if (displayMode == 2) {
			allGroups = menu.getGroups();
			if (platform == GenerateConstants.IE6DHTML || platform == GenerateConstants.IE7DHTML || platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) {							
				// The Btns div here writes onselectstart without the jscript: prefix, although the
				// button handlers below do use it.
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" onselectstart=\"return false\">");														
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\">");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {										
						items = allGroup.getItems();
						itemCount = items.getCount();							
						// Each button is a div with id prefix+"MBtn"+tag and class prefix+Btn. It
						// holds a full-width table whose caption cell has id
						// prefix+"MBtn"+tag+"Caption" and class prefix+BF.
						writer.write("<div unselectable=\"on\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" style=\"");
						// The width style is filled only outside local preview:
						// width:auto;position:relative for doc types above HTML401Quirks, and
						// width:100% otherwise. A local preview writes style="".
						if (!menu.isPreview()||menu.isRemote()) {
							if (docType > DocTypeConstants.HTML401Quirks) {
								writer.write("width:auto;position:relative");
							}
							else {
								writer.write("width:100%");
							}
						}
						// The handler choice, the mouse-down and click split, and the padding rule
						// match display mode 1's IE bar.
						writer.write("\" onmouseover=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						if (itemCount == 0) {
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if ((behaviorFlags & 1) != 0) 
							writer.write("jscript:");
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
							if ((behaviorFlags & 1) != 0) 
								writer.write("jscript:");
						}
						if (!StringUtil.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (displayStyle == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						if (StringUtil.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");								
						// The inner table gives the caption cell the full width, so the BF font
						// applies to the icon and caption together.
						writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
						writer.write("<tr>");
						writer.write("<td width=\"100%\" class=\"");
						writer.write(generatedPrefix);
						writer.write("BF\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("Caption\">");
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"");
							if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) && docType == DocTypeConstants.XHTML10Transitional) {
								writer.write("middle");
							}
							else {
								writer.write("absmiddle");
							}															
							writer.write("\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!StringUtil.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"");
								if ((platform == GenerateConstants.IE8DHTML || platform == GenerateConstants.IE9DHTML) && docType == DocTypeConstants.XHTML10Transitional) {
									writer.write("middle");
								}
								else {
									writer.write("absmiddle");
								}
								writer.write("\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
						writer.write("</tr>");
						writer.write("</table>");		
						writer.write("</div>");
					}
				}					
				writer.write("</div>");						
				writer.write("</div>");						
			}
			// Op mode 2 matches the IE one without the jscript: prefixes and unselectable. Its
			// width style writes only the value, so a local preview writes style="width:".
			if (platform == GenerateConstants.Op7DHTML || platform == GenerateConstants.Op8DHTML || platform == GenerateConstants.Op9DHTML) {						
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" onselectstart=\"return false\">");						
				writer.write("<div class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\">");						
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {								
						items = allGroup.getItems();
						itemCount = items.getCount();							
						writer.write("<div id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" class=\"");
						writer.write(generatedPrefix);
						writer.write("Btn\" style=\"width:");
						if (!menu.isPreview()||menu.isRemote()) {
							if (docType > DocTypeConstants.HTML401Quirks) {
								writer.write("auto");
							}
							else {
								writer.write("100%");
							}
						}
						writer.write("\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!StringUtil.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (displayStyle == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						if (StringUtil.isBlank(backgroundColor) || !backgroundColor.equalsIgnoreCase("transparent")) {
							writer.write(" style=\"border-width:0px; padding-top:");
							writer.write(paddingTop + 1);
							writer.write("px;padding-bottom:");
							writer.write(paddingBottom + 1);
							writer.write("px;padding-left:");
							writer.write(paddingLeft + 1);
							writer.write("px;padding-right:");
							writer.write(paddingRight + 1);
							writer.write("px;\"");
						}
						writer.write(">");
						writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
						writer.write("<tr>");
						writer.write("<td width=\"100%\" class=\"");
						writer.write(generatedPrefix);
						writer.write("BF\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("Caption\">");							
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!StringUtil.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</td>");
						writer.write("</tr>");
						writer.write("</table>");		
						writer.write("</div>");
					} 
				}						
				writer.write("</div>");						
				writer.write("</div>");						
			}
			// NN6DHTML/Moz1DHTML mode 2 nests the button divs inside two tables. The button style
			// follows the blank-colour rule of this platform's mode 1 bar.
			if (platform == GenerateConstants.NN6DHTML || platform == GenerateConstants.Moz1DHTML) {										
				writer.write("<table class=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" id=\"");
				writer.write(generatedPrefix);
				writer.write("Btns\" cellspacing=0 cellpadding=0 border=0><tr><td>");
				writer.write("<table class=\"");
				writer.write(generatedPrefix);
				writer.write("IBr\" cellspacing=0 cellpadding=0 border=0><tr><td>");					
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {							
						items = allGroup.getItems();
						itemCount = items.getCount();							
						writer.write("<div id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("\" class=\"");					
						writer.write(generatedPrefix);
						writer.write("Btn\" onmouseover=\"");
						if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("HP(0);");
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BSX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BSe");
							}
						}
						else if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD");
						}
						writer.write("(this.id, '");
						writer.write(id);
						writer.write("');\"");
						writer.write(" onmouseout=\"");
						if (itemCount == 0) {
							if (displayStyle == 1) {
								writer.write(generatedPrefix);
								writer.write("BUX");
							}
							else {
								writer.write(generatedPrefix);
								writer.write("BUS");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BUS");
						}
						writer.write("(this.id);\"");
						writer.write(" onmousedown=\"");
						if (!clickOnMouseDown) {
							writer.write(generatedPrefix);
							writer.write("BSu(this.id);\" onclick=\"");
						}
						if (!StringUtil.isBlank(onMenuBarClick)) {
							if (itemCount == 0) {
								writer.write(generatedPrefix);
								writer.write("BSu(this.id);");
								writer.write(onMenuBarClick);
								writer.write(";");
								if (displayStyle == 1) {
									writer.write(generatedPrefix);
									writer.write("BDX");
								}
								else {
									writer.write(generatedPrefix);
									writer.write("BN");
								}
								writer.write("(this.id);\"");
							}
							else {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
								writer.write(generatedPrefix);
								writer.write("BD(this.id, '");
								writer.write(id);
								writer.write("');\"");
							}
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD(this.id, '");
							writer.write(id);
							writer.write("');\"");
						}
						if (StringUtil.isBlank(backgroundColor)) {
							writer.write(" style=\"border-color:transparent;\"");
						}
						writer.write(">");
						writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
						writer.write("<tr>");
						writer.write("<td width=\"100%\" class=\"");
						writer.write(generatedPrefix);
						writer.write("BF\" id=\"");
						writer.write(generatedPrefix);
						writer.write("MBtn");
						writer.write(id);
						writer.write("Caption\">");									
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span");
							if (iconPaddingRight > 0) {
								writer.write(" style=\"margin-right:");
								writer.write(iconPaddingRight);
								writer.write("px\"");
							}
							writer.write(">");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							if (!StringUtil.isBlank(iconToolTip)) {
								writer.write(" title=\"");
								writer.write(iconToolTip);
								writer.write("\"");
							}
							writer.write(" />");
							writer.write("</span>");
						}							
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}								
						writer.write("</td>");
						writer.write("</tr>");
						writer.write("</table>");		
						writer.write("</div>");
					} 
				}								
				writer.write("</td></tr></table>");
				writer.write("</td></tr></table>");
			}
			// NN4DHTML mode 2 uses the same bordered table as mode 1, but gives each button its
			// own row. The link sits in a 100% cell, and a 10x10 clear Img image sits in a second
			// cell.
			if (platform == GenerateConstants.NN4DHTML) {
				if (borderSize == 1) {					
					innerHighlightColor = outerHighlightColor;
					innerShadowColor = outerShadowColor;
				}
				writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
				if (borderSize > 0) {
					writer.write("<tr>");
					if (borderSize == 2) {
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" colspan=3 width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");

						writer.write("<tr>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					if (borderSize >= 1) {
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					if (borderSize == 2) {
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}
					writer.write("</tr>");
				}
				writer.write("<tr>");
				if (borderSize == 2) {
					writer.write("<td bgcolor=\"");
					writer.write(outerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}
				if (borderSize >= 1) {
					writer.write("<td bgcolor=\"");
					writer.write(innerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}
				writer.write("<td bgcolor=\"");
				writer.write(backgroundColor);						
				writer.write("\" width=\"100%\">");		
				writer.write("<table width=\"100%\" cellpadding=0 cellspacing=0 border=0 border=0>");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					if (!menu.isPreview())
						onMenuBarClick = allGroup.getOnMenuBarClick();
					else
						onMenuBarClick = "";
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {										
						items = allGroup.getItems();
						itemCount = items.getCount();							
						writer.write("<tr>");							
						writer.write("<td width=\"100%\"><a class=\"");
						writer.write(generatedPrefix);
						writer.write("H0\" onmouseover=\"");
						if (!showOnMouseOver) {
							writer.write(generatedPrefix);
							writer.write("BSe('");
							writer.write(id);
							writer.write("');");
						}
						else if (itemCount == 0) {
							writer.write(generatedPrefix);
							writer.write("BCS=false;");
							writer.write(generatedPrefix);
							writer.write("HP(0);");
						}
						else {
							writer.write(generatedPrefix);
							writer.write("BD('");
							writer.write(id);
							writer.write("');");
						}
						writer.write("\" ");
						if (itemCount == 0) {
							writer.write("href=\"#\"");
							if (!StringUtil.isBlank(onMenuBarClick)) {
								if (clickOnMouseDown)
									writer.write(" onmousedown=\"");
								else
									writer.write(" onclick=\"");
								writer.write(onMenuBarClick);
								writer.write(";\"");
							}
						}
						else {
							writer.write("onmouseout=\"");
							writer.write(generatedPrefix);
							writer.write("BUS('");
							writer.write(id);
							if (clickOnMouseDown)
								writer.write("');\" onmousedown=\"");
							else
								writer.write("');\" onclick=\"");
							if (!StringUtil.isBlank(onMenuBarClick)) {
								writer.write("if(");
								writer.write(generatedPrefix);
								writer.write("BCS){");
								writer.write(onMenuBarClick);
								writer.write(";}");
							}
							writer.write(generatedPrefix);
							writer.write("BD('");
							writer.write(id);
							writer.write("');\" href=\"javascript:void(0);\"");
						}
						writer.write(">");
						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<img src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							writer.write(" />");
							if (iconPaddingRight > 0) {
								writer.write("<spacer type=\"horizontal\" size=");
								writer.write(iconPaddingRight);
								writer.write(">");
							}
						}
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</a></td>");
						writer.write("<td><img align=\"middle\" id=\"");
						writer.write(generatedPrefix);
						writer.write("Img");
						writer.write(id);
						writer.write("\" name=\"");
						writer.write(generatedPrefix);
						writer.write("Img");
						writer.write(id);
						writer.write("\" src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);
						writer.write("\" width=\"10\" height=\"10\" border=0 /></td>");
						writer.write("</tr>");
					}
				}								
				writer.write("</table>");							
				writer.write("</td>");							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);		
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("</tr>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");							
						writer.write("<tr>");	
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=\"100%\" colspan=5><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);		
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");
				}							
				writer.write("</table>");		
			}
			// None mode 2 is mode 1's plain-link bar with one table row per group.
			if (platform == GenerateConstants.None) {
				if (borderSize == 1) {
					innerHighlightColor = outerHighlightColor;
					innerShadowColor = outerShadowColor;
				}
				writer.write("<table width=\"100%\" border=0 cellpadding=0 cellspacing=0>");
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" colspan=3 width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");	
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerHighlightColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");							
				}							
				writer.write("<tr>");							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerHighlightColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("<td bgcolor=\"");
				writer.write(backgroundColor);						
				writer.write("\" width=\"100%\">");		
				writer.write("<table width=\"100%\" cellpadding=0 cellspacing=0 border=0 border=0>");
				for (index = 0; index < groupCount; index++) {
					allGroup = allGroups.getItem(index);
					id = allGroup.getTag();
					caption = allGroup.getCaption();
					downLevelURL = allGroup.getDownLevelURL();
					showMenuBarItem = allGroup.getShowMenuBarItem();
					iconWidth = allGroup.getIconWidth();
					iconHeight = allGroup.getIconHeight();
					iconPaddingRight = allGroup.getIconPaddingRight();
					iconImage = allGroup.getIconImage();
					iconToolTip = allGroup.getIconToolTip();
					clickOnMouseDown = allGroup.getClickOnMouseDown();
					if (id == null) {
						return;
					}
					if (showMenuBarItem) {							
						writer.write("<tr>");							
						writer.write("<td width=\"100%\">&nbsp;&nbsp;<a href=\"");
						writer.write(downLevelURL);
						writer.write("\">");
						writer.write("<font color=\"");
						writer.write(buttonColor);
						writer.write("\" face=\"");
						writer.write(family);
						writer.write("\">");

						if (!StringUtil.isBlank(iconImage)) {
							writer.write("<span>");
							writer.write("<img align=\"absmiddle\" src=\"");
							writer.write(imagePath);
							writer.write(iconImage);
							writer.write("\" alt=\"\" border=\"0\"");
							if (iconHeight > 0) {
								writer.write(" height=\"");
								writer.write(iconHeight);
								writer.write("\"");
							}
							if (iconWidth > 0) {
								writer.write(" width=\"");
								writer.write(iconWidth);
								writer.write("\"");
							}
							writer.write(">");
							if (iconPaddingRight > 0) {
								writer.write("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
								writer.write(iconPaddingRight);
								writer.write("\" src=\"");
								writer.write(imagePath);
								writer.write(clearPixelImage);
								writer.write("\" />");
							}
							writer.write("</span>");
						}							
						if (StringUtil.isBlank(caption)) {
							writer.write("X");
						}
						else if (caption.charAt(0) != '[') {
							writer.write(caption);
						}
						writer.write("</font>");								

						writer.write("</a>&nbsp;&nbsp;</td>");
						writer.write("</tr>");
					}
				}									
				writer.write("</table>");							
				writer.write("</td>");							
				if (borderSize >= 1) {							
					writer.write("<td bgcolor=\"");
					writer.write(innerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				if (borderSize == 2) {							
					writer.write("<td bgcolor=\"");
					writer.write(outerShadowColor);
					writer.write("\" width=1><img src=\"");
					writer.write(imagePath);
					writer.write(clearPixelImage);								
					writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
				}							
				writer.write("</tr>");							
				if (borderSize > 0) {							
					writer.write("<tr>");							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerHighlightColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize >= 1) {							
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=\"100%\"><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("<td bgcolor=\"");
						writer.write(innerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					if (borderSize == 2) {							
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=1><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
						writer.write("</tr>");							
						writer.write("<tr>");								
						writer.write("<td bgcolor=\"");
						writer.write(outerShadowColor);
						writer.write("\" width=\"100%\" colspan=5><img src=\"");
						writer.write(imagePath);
						writer.write(clearPixelImage);								
						writer.write("\" width=1 height=1 alt=\"\" border=0 /></td>");
					}							
					writer.write("</tr>");
				}							
				writer.write("</table>");							
			}
		}

		// The closing comment is written only when every loop ran to the end. A null tag anywhere
		// returned earlier and skipped it.
		if (!menu.isEmbedded()) {
			writer.write("\r\n<!-- End WebMenu -->\r\n");
		}
	}

    /*
     * Holds only static helpers and is package-private, so only code in Dorvero.WebMenu can call it.
     */
    //-------------------------------------------------------------------------
    // Writes styles for WebMenu component.
    //
    // @param :
    //    WebMenu   wm - WebMenu component to write out
    //    HtmlBuilder sw - style sheet writer
    //+---------------------------------------------------------------------------
    static void writeStyles( WebMenu wm, HtmlBuilder sw )
    {
        // Class names are the prefix plus a fixed suffix, matching those that writeMenu and
        // writePopup write; for example, prefix "wm" gives .wmBtns, .wmItm and .wmPB.
        String prefix = wm.getGeneratedPrefix();
        MenuBar mb = wm.getMenuBar();
    	// The base z-index. The Btns class gets it when docking or dragging, and PB and Scr get
    	// z+1000. writeMenu's iframe and mask div use z-1, so popups stack above the bar.
    	int z = wm.getZIndex();
    	String background = wm.getBackgroundColor();
    	// The selected text colour goes to the IO class used by the hover layers. The two
    	// selection border colours go to IC.
    	String stColor = wm.getSelectedTextColor();
    	String siColor = wm.getSelectedHighlightColor();
    	String seColor = wm.getSelectedShadowColor();
    	// The disabled text colour goes to the Dis class, which wraps disabled captions in every
    	// layout.
    	String disColor = wm.getDisabledTextColor();
    	boolean scroll = wm.getScrollEnabled();
    	// The mouse cursor is applied to Btns (for either display mode), Exp, PB and Scr.
    	String cursor = wm.getMouseCursor();
    	
    	// The item font settings feed the Itm and IO classes. Its four paddings are written in CSS
    	// order: top, right, bottom, left.
    	Font itemFont = wm.getItemFont();
    	String color = itemFont.getColor();
    	String family = itemFont.getFamily();
    	String size = itemFont.getSize();
    	String style = itemFont.getStyle();
    	String textDecoration = itemFont.getTextDecoration();
    	String weight = itemFont.getWeight();
	int paddingRight = itemFont.getPaddingRight();
	int paddingLeft = itemFont.getPaddingLeft();
	int paddingBottom = itemFont.getPaddingBottom();
    	int paddingTop = itemFont.getPaddingTop();

    	// Display modes 1 and 2 each write their own bar classes. Any other mode writes only the
    	// item and popup classes below.
    	int displayMode = mb.getDisplayMode();
    	boolean absoluteDock = mb.getAbsoluteDockEnabled();
    	boolean absoluteDrag = mb.getAbsoluteDragEnabled();
    	String menuBackgroundColor = mb.getBackgroundColor();
    	int menuBorderType = mb.getBorderSize();
    	String menuHiBorder = mb.getInnerHighlightColor();
    	String menuShBorder = mb.getInnerShadowColor();
    	String menuHoBorder = mb.getOuterHighlightColor();
    	String menuSoBorder = mb.getOuterShadowColor();
    	
    	Font buttonFont = wm.getButtonFont();
    	int buttonPaddingRight = buttonFont.getPaddingRight();
    	int buttonPaddingLeft = buttonFont.getPaddingLeft();
    	int buttonPaddingBottom = buttonFont.getPaddingBottom();
        int buttonPaddingTop = buttonFont.getPaddingTop();
    	String buttonColor = buttonFont.getColor();
    	String buttonFamily = buttonFont.getFamily();
    	String buttonSize = buttonFont.getSize();
    	String buttonStyle = buttonFont.getStyle();
    	String buttonTextDecoration = buttonFont.getTextDecoration();
    	String buttonWeight = buttonFont.getWeight();

    	
        if ( displayMode == 1 ) {
        	// Dock starts hidden and absolutely placed at the top left, full width, with a dotted
        	// black border.
        	sw.append("\r\n.").append(prefix).append("Dock{");
        	sw.append("display:none;");
        	sw.append("position:absolute;");
        	sw.append("top:0px;left:0px;");
        	sw.append("border:dotted #000000 1px;");
        	sw.append("padding:0px;");
        	sw.append("width:100%;");
        	sw.append("}");
        	
                // Btns is absolute at z when docking or dragging, and in the normal flow
                // otherwise. Its width follows the same split: auto for floating bars and 100% for
                // fixed ones.
                sw.append("\r\n.").append(prefix).append("Btns{");
                if ( absoluteDock || absoluteDrag )
                {
                    sw.append("position:absolute;");
                    sw.append("z-index:").append(z).append(";");
                }
                sw.append("text-align:left;");
                sw.append("top:0px;left:0px;background-color:").append(menuBackgroundColor).append(";");
                // The outer border uses the outer colours when the bar has a non-zero border size
                // or docking is on, so a docked bar gets a border even with size 0. Top and left
                // take the highlight; bottom and right take the shadow.
                if (menuBorderType != 0 || absoluteDock )
                {
                    sw.append("border-top: solid ").append(menuHoBorder ).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHoBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuSoBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuSoBorder).append(" 1px;");
                }
                sw.append("padding:0px;");
                sw.append("cursor:").append(cursor).append(";");
                if ( absoluteDock || absoluteDrag ) {
                    sw.append("width:auto;}");
                } else {
                    sw.append("width:100%;}");
                }
        	
                sw.append("\r\n.").append(prefix).append("IBr{");
                sw.append("background-color:").append(menuBackgroundColor).append(";");
                // IBr adds the inner colours when the border size is 2 or docking is on.
                if (menuBorderType == 2 || absoluteDock )
                {
                    sw.append("border-top: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuShBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuShBorder).append(" 1px;");
                }
                sw.append("padding:0px;");
                sw.append("width:100%;}");
        	
                // Btn draws a 1px solid border in the bar's own background colour, so it blends
                // into the bar. writeMenu's inline border-width:0, with one more pixel of padding,
                // replaces this border while keeping the button's size.
                sw.append("\r\n.").append(prefix).append("Btn{");
                sw.append("background-color:").append(menuBackgroundColor).append(";");
                sw.append("border-top: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-left: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-bottom: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-right: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:center;");
                sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                sw.append("}");
        	
                // Hdl is the 3px-wide drag handle, with inner-colour edges and a move cursor.
                sw.append("\r\n.").append(prefix).append("Hdl{");
                sw.append("background-color:").append(menuBackgroundColor).append(";");
                sw.append("border-top: solid ").append(menuHiBorder).append(" 1px;");
                sw.append("border-left: solid ").append(menuHiBorder).append(" 1px;");
                sw.append("border-bottom: solid ").append(menuShBorder).append(" 1px;");
                sw.append("border-right: solid ").append(menuShBorder).append(" 1px;");
                sw.append("cursor:move;");
                sw.append("width:3px;}");
        	
                // R7, S1, A0 and C7 are used by the NN4DHTML layered bar: R7 for the dock layer,
                // S1 for the bar layer, A0 for the span around each link and C7 for the drag link.
                sw.append("\r\n.").append(prefix).append("R7{");
                sw.append("position:absolute;");
                sw.append("border:outset #808080 1px;");
                sw.append("width:100%;");
                sw.append("color:#d0d0d0;");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:center;");
                sw.append("text-decoration:none;");
                sw.append("padding:3px;}");

                sw.append("\r\n.").append(prefix).append("S1{");
                sw.append("position:absolute;}");
        	
                sw.append("\r\n.").append(prefix).append("A0{");
                sw.append("border-style:outset;");
                sw.append("border-color:").append(menuBackgroundColor).append(";");
                sw.append("border-width:1px;");
                sw.append("}");

                // H0 gets a fixed 3px padding for docked or dragged bars and the button paddings
                // otherwise.
                if ( absoluteDrag || absoluteDock ) {
                    sw.append("\r\n.").append(prefix).append("H0{");
                    sw.append("color:").append(buttonColor).append(";");
                    sw.append("font-family:").append(buttonFamily).append(";");
                    sw.append("font-size:").append(buttonSize).append(";");
                    sw.append("font-style:").append(buttonStyle).append(";");
                    sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                    sw.append("font-weight:").append(buttonWeight).append(";");
                    sw.append("text-align:center;");
                    sw.append("padding:3px;}");
                } else {
                    sw.append("\r\n.").append(prefix).append("H0{");
                    sw.append("color:").append(buttonColor).append(";");
                    sw.append("font-family:").append(buttonFamily).append(";");
                    sw.append("font-size:").append(buttonSize).append(";");
                    sw.append("font-style:").append(buttonStyle).append(";");
                    sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                    sw.append("font-weight:").append(buttonWeight).append(";");
                    sw.append("text-align:center;");
                    sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                    sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                    sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                    sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                    sw.append("}");
                }
        	
                sw.append("\r\n.").append(prefix).append("C7{");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:center;");
                sw.append("padding:3px;}");
        }
        
        if ( displayMode == 2 )
        {
        	// In mode 2, Btns is relatively placed and full width, with the outer colours when the
        	// border size is positive.
        	sw.append("\r\n.").append(prefix).append("Btns{");
        	sw.append("position:relative;");
        	sw.append("background-color:").append(menuBackgroundColor).append(";");
        	if ( menuBorderType > 0 ) {
                    sw.append("border-top: solid ").append(menuHoBorder).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHoBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuSoBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuSoBorder).append(" 1px;");
                    }
                sw.append("padding:0px;");
                sw.append("width:100%;");
                sw.append("cursor:").append(cursor).append(";}");
        	
        	sw.append("\r\n.").append(prefix).append("IBr{");
        	sw.append("background-color:").append(menuBackgroundColor).append(";");
        	if ( menuBorderType == 2 ) {
                    sw.append("border-top: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-left: solid ").append(menuHiBorder).append(" 1px;");
                    sw.append("border-bottom: solid ").append(menuShBorder).append(" 1px;");
                    sw.append("border-right: solid ").append(menuShBorder).append(" 1px;");
                    }
                sw.append("padding:0px;");
                sw.append("width:100%;}");
        	
        	// In mode 2, Btn carries only the border and padding; the button font moves to BF, the
        	// class of the caption cell.
        	sw.append("\r\n.").append(prefix).append("Btn{");
        	sw.append("background-color:").append(menuBackgroundColor).append(";");
                sw.append("border-top: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-left: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-bottom: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("border-right: solid ").append(menuBackgroundColor).append(" 1px;");
                sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                sw.append("}");
        	
                sw.append("\r\n.").append(prefix).append("BF{");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("}");
        	
                // In mode 2, H0 is left-aligned; it styles the NN4DHTML vertical bar links.
                sw.append("\r\n.").append(prefix).append("H0{");
                sw.append("color:").append(buttonColor).append(";");
                sw.append("font-family:").append(buttonFamily).append(";");
                sw.append("font-size:").append(buttonSize).append(";");
                sw.append("font-style:").append(buttonStyle).append(";");
                sw.append("text-decoration:").append(buttonTextDecoration).append(";");
                sw.append("font-weight:").append(buttonWeight).append(";");
                sw.append("text-align:left;");
                sw.append("padding-top:").append(buttonPaddingTop).append("px;");
                sw.append("padding-bottom:").append(buttonPaddingBottom).append("px;");
                sw.append("padding-left:").append(buttonPaddingLeft).append("px;");
                sw.append("padding-right:").append(buttonPaddingRight).append("px;");
                sw.append("}");
        }

        // Itm is the caption class. For example, item paddings of top 2, right 4, bottom 2 and
        // left 6 give padding:2px 4px 2px 6px.
        sw.append("\r\n.").append(prefix).append("Itm {font-family:").append(family).append("; ");
        sw.append("font-size:").append(size).append("; ");
        sw.append("font-weight:").append(weight).append("; ");
        sw.append("font-style:").append(style).append("; ");
        sw.append("color:").append(color).append("; ");
        sw.append("text-align:left").append("; ");
        sw.append("text-decoration:").append(textDecoration).append("; ");
        sw.append("padding:").append(paddingTop).append("px ");
        sw.append(paddingRight).append("px ");
        sw.append(paddingBottom).append("px ");
        sw.append(paddingLeft).append("px}\r\n");

        // IO copies Itm's font and padding but uses the selected text colour; it styles the
        // NN4DHTML hover layers.
        sw.append(".").append(prefix).append("IO {font-family:").append(family).append("; ");
        sw.append("font-size:").append(size).append("; ");
        sw.append("font-weight:").append(weight).append("; ");
        sw.append("font-style:").append(style).append("; ");
        sw.append("color:").append(stColor).append("; ");
        sw.append("text-decoration:").append(textDecoration).append("; ");
        sw.append("padding:").append(paddingTop).append("px ");
        sw.append(paddingRight).append("px ");
        sw.append(paddingBottom).append("px ");
        sw.append(paddingLeft).append("px}\r\n");

        // IC sets the selection border colours: top and left take the highlight, right and bottom
        // the shadow, with border-width 0. A blank colour leaves an empty slot. Example: highlight
        // #fff and shadow #000 give border-color:#fff #000 #000 #fff.
        sw.append(".").append(prefix).append("IC {border-color:");
        if( !StringUtil.isBlank (siColor) ) sw.append(siColor);
        sw.append(" ");
        if( !StringUtil.isBlank (seColor) ) sw.append(seColor);
        sw.append(" ");
        if( !StringUtil.isBlank (seColor) ) sw.append(seColor);
        sw.append(" ");
        if( !StringUtil.isBlank (siColor) ) sw.append(siColor);
        sw.append("; border-style:solid; border-width:0px;");
        // A 1px padding is added when either selection colour is set.
        if ( !( StringUtil.isBlank (siColor) && StringUtil.isBlank (seColor)) )
                sw.append("padding:1px;");
        sw.append("}\r\n");

        sw.append(".").append(prefix).append("Exp {");
        sw.append("cursor:").append(cursor).append(";");
        sw.append("}\r\n");
	
        // PB is the popup container class: absolute, hidden, parked at left -500 and stacked at
        // z+1000, e.g. 1100 for z 100.
        sw.append(".").append(prefix).append("PB {");
        sw.append("cursor:").append(cursor).append("; ");
        sw.append("position:absolute; left:-500; display:none; ");
        sw.append("z-index:").append(z+1000).append("; text-align:left;");
        sw.append("}\r\n");
	
        sw.append(".").append(prefix).append("Dis {");
        sw.append("color:").append(disColor);
        sw.append("}\r\n");
	
        // Scr matches PB's placement and stacking and adds the menu background colour and 2px
        // vertical padding. It is written only when scrolling is on, as are the arrow elements
        // that use it.
        if ( scroll ) {
            sw.append(".").append(prefix).append("Scr {");
            sw.append("cursor:").append(cursor).append("; ");
            sw.append("padding-top:2px; padding-bottom:2px; ");
            sw.append("text-align:center; ");
            sw.append("position:absolute; left:-500; display:none; ");
            sw.append("background-color:").append(background).append("; ");
            sw.append("z-index:").append(z+1000).append("}\r\n");
        }
    }
}
