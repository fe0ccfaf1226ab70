package Dorvero.WebMenu;

/**
 * Holds the recursive writer that turns one Group and its items into popup markup. Everything it
 * needs comes in through parameters, and the two Counter arguments are shared across the whole
 * recursion.
 */
class OxC7683264 {
    // Writes the popup markup of one group for the given browser mode, then recurses into its sub-groups.
    private static void Ox438127AA(WebMenu menu,
                                   Group group,
                                   int docType,
                                   HtmlBuilder renderBuffer,
                                   String parentGroupId,
                                   int parentItemIndex,
                                   Counter groupOrdinalPool,
                                   Counter depthPool) throws Exception {

        // groupOrdinalPool and depthPool are changed in place and shared by the whole recursion;
        // the caller chooses their starting values. Both early returns below happen before
        // anything is written, so a skipped group leaves the buffer untouched.
        String prefix = menu.getGeneratedPrefix();

        // Mode 0 writes nothing and does not recurse, so a whole menu rendered in mode 0 produces
        // an empty buffer.
        if (docType == 0) {
            return;
        }

        boolean flatStyle = menu.isFlat();
        String groupId = group.getId();
        // A group without an id is skipped together with all its sub-groups, because every element
        // id and the children's parent id are built from it.
        if (groupId == null) {
            return;
        }

        Items items = group.getItems();
        int itemCount = items.getCount();

        // Modes 5, 11, 12 and 13 take the second branch and 7, 8 and 10 the first. Modes 3, 4 and
        // 6 fall through to the blocks further down. Any other non-zero mode writes no markup for
        // this group but still recurses into its sub-groups.
        if (docType != 5 && docType != 11 && docType != 12 && docType != 13) {
            if (docType == 7 || docType == 8 || docType == 10) {

                String effectiveBackgroundImage = null;
                String bgImageRenderPath = null;

                String commonBackgroundColor = menu.getBackgroundColor();
                String commonBorderLowlightColor = menu.getOuterShadowColor();
                String commonBorderHighlightColor = menu.getOuterHighlightColor();
                String commonBorderShadowColor = menu.getInnerShadowColor();
                String commonBorderHighlightInnerColor = menu.getInnerHighlightColor();
                String commonToggleIconImage = menu.getPopupIcon();
                String commonICTS = menu.getClearPixelImage();
                String commonBackgroundImage = menu.getBackgroundImage();
                // The hide timer is written as a plain number into every T call in this branch.
                int commonHideMenuTimeMilliseconds = menu.getHideTimer();
                int commonBorderStyle = menu.getBorderSize();
                int maxCaptionTextLength = menu.getMaxTextLength();

                String menuRenderImageContainerPath = menu.getServerImagePath();
                String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();

                // Any non-zero popup mode gives the vertical layout, one row per item; zero gives
                // a single row.
                boolean menuPopupMode = (menu.getPopupMode() != 0);

                boolean scrolling = menu.getScrollEnabled();
                String selectHighlightColor = menu.getSelectedHighlightColor();
                String selectLowlightColor = menu.getSelectedShadowColor();

                // A positive accessor key code turns on the KN attribute for every item and
                // divider in this popup.
                int accessorIndex = menu.getAccessorKeyCode();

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

                // In a local preview, images come from the local directory; otherwise they come
                // from the server path. If the chosen path is empty, bgImageRenderPath stays null.
                // The path is joined to each file name with no separator, so "/img/" plus "bg.gif"
                // gives "/img/bg.gif" and the path needs its own trailing slash.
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
                // The menu image is the default, and a group image replaces it unless it says
                // "inherited". This value only sets the popup table's background; inside the loop
                // the same variable is reused for each item.
                if (!StringUtil.isEmpty(commonBackgroundImage)) {
                    effectiveBackgroundImage = commonBackgroundImage;
                }
                if (!StringUtil.isEmpty(groupBackgroundImage) && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                    effectiveBackgroundImage = groupBackgroundImage;
                }

                // Every element id below is built as menu prefix + fixed tag + group id, and for
                // item parts also "_" + item index. With prefix "WM" and group "G2", the popup is
                // "WMPopG2" and item 3's caption cell is "WMItmG2_3". Group ids therefore need to
                // be distinct across the whole menu for the ids to stay unique.
                renderBuffer.append("<div id=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("Pop");
                renderBuffer.append(groupId);
                renderBuffer.append("\" class=\"");
                renderBuffer.append(prefix);
                renderBuffer.append("PB\" onselectstart=\"");
                renderBuffer.append("return false;\"");
                if (!StringUtil.isEmpty(parentGroupId)) {
                    renderBuffer.append(" onmouseover=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("HiI('");
                    renderBuffer.append(parentGroupId);
                    renderBuffer.append("_");
                    renderBuffer.append(parentItemIndex);
                    renderBuffer.append("',");
                    // When this group is a sub-group, depthPool.value is one higher than it was
                    // while the parent was written, because the caller raises it around the nested
                    // call. So value - 1 equals the depth the opening item passed in its own HiI
                    // call. A root group has an empty parentGroupId and gets no such handler.
                    renderBuffer.append(depthPool.value - 1);
                    renderBuffer.append(");\"");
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
                // Border size 2 draws two nested 1px divs, with the outer colours outside and the
                // inner colours inside. Any other positive size draws a single div and copies the
                // outer colours over the inner ones so that div uses them. Zero or a negative size
                // draws no border div. border-color lists top, right, bottom, left, so the
                // highlight lands on top and left and the lowlight on right and bottom.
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

                    String eventServerText = item.getStatusBar();
                    String itemCssClassText = item.getCssClass();
                    String iconImage = item.getIconImage();
                    int iconPaddingRight = item.getIconPaddingRight();
                    int iconWidth = item.getIconWidth();
                    int iconHeight = item.getIconHeight();
                    String iconOverImage = item.getSelectedIconImage();
                    String iconDisablePath = item.getDisabledIconImage();
                    boolean itemActive = item.getEnabled();
                    // Only style 0, a normal item, and style 1, a divider, write item content in
                    // this loop.
                    int docType11 = item.getStyle();
                    String itemCaptionText = item.getCaption();
                    String backgroundColor = item.getBackgroundColor();
                    String hoverBackgroundColor = item.getSelectedColor();
                    String backgroundImage = item.getBackgroundImage();
                    String hoverHighlightItemColor = item.getSelectedHighlightColor();
                    String hoverLowlightItemColor = item.getSelectedShadowColor();
                    String hoverBackgroundImage11 = item.getSelectedBackgroundImage();

                    String url;
                    // Preview replaces the URL with "#" and the click script with "". In this
                    // branch the item's mouse-over and mouse-out scripts are still used.
                    if (!menu.isPreview()) {
                        url = item.getURL();
                    } else {
                        url = "#";
                    }

                    String clickScriptEven;
                    if (!menu.isPreview()) {
                        clickScriptEven = item.getOnClick();
                    } else {
                        clickScriptEven = "";
                    }

                    String onMouseOver = item.getOnMouseOver();
                    String onMouseOut = item.getOnMouseOut();

                    // The background colour resolves item, then group, then menu, and "inherited"
                    // is matched without regard to case. Item "inherited" with group "#EEEEEE"
                    // gives "#EEEEEE"; both "inherited" gives the menu colour. An empty item
                    // colour is not treated as inherited and stays empty.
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

                    // An item set to "inherited" takes the group's selected colour. If the group
                    // also says "inherited", the value stays null in this mode, because there is
                    // no menu-level fallback, and the SC attribute below is left out.
                    if (!StringUtil.isEmpty(hoverBackgroundColor) && hoverBackgroundColor.equalsIgnoreCase("inherited")) {
                        if (StringUtil.isEmpty(groupSelectBackgroundColor)
                                || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                            hoverItemBackgroundColor = groupSelectBackgroundColor;
                        }
                    } else {
                        hoverItemBackgroundColor = hoverBackgroundColor;
                    }

                    // An explicit or empty item image replaces the value. "inherited" takes the
                    // group image, unless the group also says "inherited". The result feeds only
                    // the bg attribute below; the background attribute uses the item's own image.
                    if (!StringUtil.isEmpty(backgroundImage) && backgroundImage.equalsIgnoreCase("inherited")) {
                        if (StringUtil.isEmpty(groupBackgroundImage) || !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                            effectiveBackgroundImage = groupBackgroundImage;
                        }
                    } else {
                        effectiveBackgroundImage = backgroundImage;
                    }

                    if (!StringUtil.isEmpty(hoverBackgroundImage11) && hoverBackgroundImage11.equalsIgnoreCase("inherited")) {
                        if (StringUtil.isEmpty(groupHoverBackgroundImage)
                                || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                            hoverItemBackgroundImage = groupHoverBackgroundImage;
                        }
                    } else {
                        hoverItemBackgroundImage = hoverBackgroundImage11;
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

                    // A disabled item shows its disabled icon when one is given, otherwise its
                    // normal icon. Its hover icon is still written.
                    if (!itemActive && !StringUtil.isEmpty(iconDisablePath)) {
                        iconImage = iconDisablePath;
                    }

                    // With popup mode 0, all items share the single row opened before the loop and
                    // each item is a td. Otherwise every item is its own tr. The start tag is left
                    // open here so the attributes below go into it.
                    if (!menuPopupMode) {
                        renderBuffer.append("<td");
                    } else {
                        renderBuffer.append("<tr");
                    }
                    if (docType11 == 0) {
                        Group subGroup = item.getGroup();
                        if (subGroup != null) {
                            // The ordinal is set before the counter moves, and the same number
                            // goes into the ST call below. A sub-group's ordinal and the number
                            // its opener passes therefore always match. Example: counter at 4 on
                            // an item with a sub-group gives setOrdinal("4") and ST(...,4,...),
                            // and the counter becomes 5 after the item. Every sub-group of this
                            // popup is numbered before any of them is rendered, because the
                            // recursion only starts after the whole loop.
                            subGroup.setOrdinal(String.valueOf(groupOrdinalPool.value));
                        }
                        if (accessorIndex > 0) {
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
                        // The handler parts are written in a fixed order: timer off, then HiI (or
                        // NHM when disabled), then ST, then the status text, and the item's own
                        // script last. Example: prefix "WM", group "G2", item 3, depth 1, ordinal
                        // 4, enabled with a sub-group gives
                        // WMT('off');WMHiI('G2_3',1);WMST(1,4,'G2_3');
                        renderBuffer.append(" onmouseover=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("T('off');");
                        if (itemActive) {
                            renderBuffer.append(prefix);
                            renderBuffer.append("HiI('");
                            renderBuffer.append(groupId);
                            renderBuffer.append("_");
                            // The index counts every item, dividers included. For [link, divider,
                            // link] the second link's ids end in "_2", not "_1".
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
                        // ST gets the ordinal and the item id only when the item is enabled and
                        // has a sub-group. Otherwise it gets the depth alone, e.g. WMST(1).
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
                        // The status text goes in inside single quotes and is cleared again in
                        // onmouseout only when it was set here.
                        if (!StringUtil.isEmpty(eventServerText)) {
                            renderBuffer.append(";status='");
                            renderBuffer.append(eventServerText);
                            renderBuffer.append("'");
                        }
                        if (!StringUtil.isEmpty(onMouseOver)) {
                            renderBuffer.append(";");
                            renderBuffer.append(onMouseOver);
                        }
                        renderBuffer.append(";");
                        // The menu's hide timer is written as a number, so a timer of 500 gives
                        // WMT(500). On leaving, ST is called with no arguments, and the status
                        // line is cleared only if a status text was set on entry.
                        renderBuffer.append("\" onmouseout=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("T(");
                        renderBuffer.append(commonHideMenuTimeMilliseconds);
                        renderBuffer.append(")");
                        renderBuffer.append(";");
                        renderBuffer.append(prefix);
                        renderBuffer.append("ST()");
                        if (!StringUtil.isEmpty(eventServerText)) {
                            renderBuffer.append(";status=''");
                        }
                        if (!StringUtil.isEmpty(onMouseOut)) {
                            renderBuffer.append(";");
                            renderBuffer.append(onMouseOut);
                        }
                        renderBuffer.append(";\"");
                        if (itemActive) {
                            // A click script takes precedence over a URL, and with neither no
                            // onClick is written. Disabled items never get one. In preview the
                            // script is "" and the URL is "#", so preview items only navigate to
                            // "#" on click.
                            if (!StringUtil.isEmpty(clickScriptEven)) {
                                renderBuffer.append(" onClick=\"");
                                renderBuffer.append(prefix);
                                renderBuffer.append("HP(0);");
                                // Icon, and IconHover when a hover image exists, are declared in
                                // the same handler ahead of the item's own script, so that script
                                // can use them by those names. They are declared only when the
                                // matching img is written below, so the document.all lookups
                                // always name elements that exist.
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
                                renderBuffer.append(clickScriptEven);
                                renderBuffer.append(";\"");
                            } else if (!StringUtil.isEmpty(url)) {
                                renderBuffer.append(" onClick=\"");
                                renderBuffer.append(prefix);
                                renderBuffer.append("HP(0);location.href='");
                                renderBuffer.append(url);
                                renderBuffer.append("';\"");
                            }
                        }

                        if (!menuPopupMode) {
                            renderBuffer.append("");
                        } else {
                            // In vertical mode this closes the tr start tag and opens the item's
                            // td. In both modes the id, class and colour attributes that follow
                            // therefore land on a td.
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
                        // From bgcolor onward, each optional attribute starts by closing the
                        // previous value with a quote. The whole chain is closed by the quote and
                        // bracket that open the inner table. Any attribute added in between must
                        // follow the same pattern or the markup breaks.
                        renderBuffer.append("IC\" bgcolor=\"");
                        renderBuffer.append(renderItemBackgroundColor);

                        if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")) {
                            renderBuffer.append("\" background=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(backgroundImage);
                        }
                        // bg is written when the item or the group names a real image, that is,
                        // one that is not empty and not "inherited".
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
                        // SB is left out only when the item's and the group's hover images both
                        // say "inherited".
                        if (StringUtil.isEmpty(hoverBackgroundImage11)
                                || !hoverBackgroundImage11.equalsIgnoreCase("inherited")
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

                        // nobrdr is considered only when the menu defines a selected highlight or
                        // shadow colour. It is written when the group has neither selected border
                        // colour and the item's are empty or "inherited". Failing that, it is
                        // written when the item has neither colour at all.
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
                            // The hover border uses the popup border's order: highlight on top and
                            // left, lowlight on right and bottom. Each colour comes from the item
                            // first and falls back to the group.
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
                        // This quote closes whichever attribute value was opened last in the chain
                        // above: bgcolor, background, bg, SB, nobrdr or style.
                        renderBuffer.append("\"><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" border=\"0\"><tr>");
                        renderBuffer.append("<td width=\"100%\" ");
                        renderBuffer.append("nowrap=\"nowrap\" id=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("Itm");
                        renderBuffer.append(groupId);
                        renderBuffer.append("_");
                        renderBuffer.append(i);
                        renderBuffer.append("\"");

                        // This test is the exact opposite of the both-inherited case above. SC is
                        // written whenever hoverItemBackgroundColor was assigned, including when
                        // the group value it copied is empty.
                        if (StringUtil.isEmpty(hoverBackgroundColor) || !hoverBackgroundColor.equalsIgnoreCase("inherited")
                                || StringUtil.isEmpty(groupSelectBackgroundColor)
                                || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                            renderBuffer.append(" ");
                            renderBuffer.append(prefix);
                            renderBuffer.append("SC=\"");
                            renderBuffer.append(hoverItemBackgroundColor);
                            renderBuffer.append("\"");
                        }
                        // USC is left out only when item and group both say inherited, which is
                        // exactly when the menu colour was used. An empty resolved colour is
                        // written as "transparent".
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
                        renderBuffer.append("Itm\"");
                        renderBuffer.append(">");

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
                            // Right padding after the icon is the clear-pixel image stretched to
                            // that width at 1px high. It is only written when the item has an
                            // icon.
                            if (iconPaddingRight > 0) {
                                renderBuffer.append("<img align=\"absmiddle\" alt=\"\" border=\"0\" height=\"1\" width=\"");
                                renderBuffer.append(iconPaddingRight);
                                renderBuffer.append("\" src=\"");
                                renderBuffer.append(bgImageRenderPath);
                                renderBuffer.append(commonICTS);
                                renderBuffer.append("\" />");
                            }
                            renderBuffer.append("</span>");
                        }
                        // The Dis span wraps the custom-class span, so the two close in reverse
                        // order after the caption.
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
                        // A limit of 0 means no limit. With a limit of 10, "Products and Services"
                        // becomes "Products a..." (ten characters plus three dots), so shown
                        // captions can run three characters past the limit.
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

                        // The expander cell is written for every item that owns a sub-group,
                        // enabled or not. Its icon is always 10x10.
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
                            // Counted once for every item that owns a sub-group, enabled or not. A
                            // disabled item still uses up a number even though ST omits it for
                            // that item. Example with the counter at 1: items 0 and 2 own
                            // sub-groups and get 1 and 2, the counter ends at 3, and item 0's
                            // sub-group then numbers its own sub-groups from 3.
                            groupOrdinalPool.value++;
                        }

                    } else if (docType11 == 1) {
                        // A divider gets no click handler and no ordinal, and never calls HiI. KN
                        // is "3" for it, against "0" for an enabled and "1" for a disabled normal
                        // item.
                        int dividerSize = item.getDividerHeight();
                        String renderDividerColor = item.getDividerColor();
                        String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                        String renderDividerImage = item.getDividerImage();
                        String renderDividerAlign = item.getDividerImageAlignment();

                        if (accessorIndex > 0) {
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
                        renderBuffer.append(");\"");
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
                        renderBuffer.append(" colspan=\"2\" ");
                        // The divider height value sizes a vertical divider by height and a
                        // horizontal one by width.
                        if (!menuPopupMode) {
                            renderBuffer.append("width");
                        } else {
                            renderBuffer.append("height");
                        }
                        renderBuffer.append("=\"");
                        renderBuffer.append(dividerSize);
                        renderBuffer.append("\">");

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

                    // This closes the per-item container: the td in horizontal mode, the tr in
                    // vertical mode.
                    if (!menuPopupMode) {
                        renderBuffer.append("</td>");
                    } else {
                        renderBuffer.append("</tr>");
                    }
                }

                if (!menuPopupMode) {
                    // Closes the single row that was opened before the loop for horizontal menus.
                    renderBuffer.append("</tr>");
                }

                renderBuffer.append("</table>");

                // This must close as many divs as were opened above: one for any positive size,
                // two for size 2.
                if (commonBorderStyle > 0) {
                    renderBuffer.append("</div>");
                    if (commonBorderStyle == 2) {
                        renderBuffer.append("</div>");
                    }
                }

                renderBuffer.append("</td></tr></table>");
                renderBuffer.append("</div>");

                // The scroll strips are written after the popup div as its siblings, and both pass
                // this group's depth. The last ScrMO argument is 1 for the up strip and 0 for the
                // down strip.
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
            String bgImageRenderPath = null;

            String commonBackgroundColor = menu.getBackgroundColor();
            String commonBorderLowlightColor = menu.getOuterShadowColor();
            String commonBorderHighlightColor = menu.getOuterHighlightColor();
            String commonBorderShadowColor = menu.getInnerShadowColor();
            String commonBorderHighlightInnerColor = menu.getInnerHighlightColor();
            String commonToggleIconImage = menu.getPopupIcon();
            String commonICTS = menu.getClearPixelImage();
            String commonBackgroundImage = menu.getBackgroundImage();
            int commonHideMenuTimeMilliseconds = menu.getHideTimer();
            int commonBorderStyle = menu.getBorderSize();
            int maxCaptionTextLength = menu.getMaxTextLength();

            String menuRenderImageContainerPath = menu.getServerImagePath();
            String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();

            int behaviorFlags = menu.getBehaviorFlags();
            int contentTypeDecide = menu.getDocType();
            boolean menuPopupMode = (menu.getPopupMode() != 0);

            boolean scrolling = menu.getScrollEnabled();
            String selectHighlightColor = menu.getSelectedHighlightColor();
            String selectLowlightColor = menu.getSelectedShadowColor();

            int accessorIndex = menu.getAccessorKeyCode();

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

            renderBuffer.append("<div id=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("Pop");
            renderBuffer.append(groupId);
            renderBuffer.append("\" class=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("PB\" onselectstart=\"");
            // Bit 1 of the behaviour flags puts "jscript:" in front of every handler body in this
            // branch. No other bit of the flags is read here.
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
            // Modes 12 and 13 combined with a menu doc type of 4 start the popup displayed but
            // placed 2500px up and to the left. The same combination switches icon alignment from
            // "absmiddle" to "middle" further down.
            if ((docType == 12 || docType == 13) && contentTypeDecide == 4) {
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
            // The border rule matches the first branch: 2 gives two divs, any other positive size
            // one, with colours in top, right, bottom, left order.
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

                String eventServerText = item.getStatusBar();
                String itemCssClassText = item.getCssClass();
                String iconImage = item.getIconImage();
                int iconPaddingRight = item.getIconPaddingRight();
                int iconWidth = item.getIconWidth();
                int iconHeight = item.getIconHeight();
                String iconOverImage = item.getSelectedIconImage();
                String iconDisablePath = item.getDisabledIconImage();
                boolean itemActive = item.getEnabled();
                int docType11 = item.getStyle();
                String itemCaptionText = item.getCaption();
                String backgroundColor = item.getBackgroundColor();
                String hoverBackgroundColor = item.getSelectedColor();
                String backgroundImage = item.getBackgroundImage();
                String hoverHighlightItemColor = item.getSelectedHighlightColor();
                String hoverLowlightItemColor = item.getSelectedShadowColor();
                String hoverBackgroundImage11 = item.getSelectedBackgroundImage();

                String url;
                if (!menu.isPreview()) {
                    url = item.getURL();
                } else {
                    url = "#";
                }

                String clickScriptEven;
                if (!menu.isPreview()) {
                    clickScriptEven = item.getOnClick();
                } else {
                    clickScriptEven = "";
                }

                String onMouseOver;
                String onMouseOut;
                // In a local preview this branch drops the item's own mouse-over and mouse-out
                // scripts.
                if (menu.isPreview() && !menu.isRemote()) {
                    onMouseOver = "";
                    onMouseOut = "";
                } else {
                    onMouseOver = item.getOnMouseOver();
                    onMouseOut = item.getOnMouseOut();
                }

                String renderItemBackgroundColor;
                // Colour resolution here is the same as in the first branch: item, then group,
                // then menu, with "inherited" matched without regard to case.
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

                if (!StringUtil.isEmpty(backgroundImage) && backgroundImage.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupBackgroundImage) || !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                        effectiveBackgroundImage = groupBackgroundImage;
                    }
                } else {
                    effectiveBackgroundImage = backgroundImage;
                }

                if (!StringUtil.isEmpty(hoverBackgroundImage11) && hoverBackgroundImage11.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundImage = groupHoverBackgroundImage;
                    }
                } else {
                    hoverItemBackgroundImage = hoverBackgroundImage11;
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

                // As in the first branch, a disabled item swaps in its disabled icon only when one
                // is given.
                if (!itemActive && !StringUtil.isEmpty(iconDisablePath)) {
                    iconImage = iconDisablePath;
                }

                if (!menuPopupMode) {
                    renderBuffer.append("<td");
                } else {
                    renderBuffer.append("<tr");
                }
                if (docType11 == 0) {
                    Group subGroup = item.getGroup();
                    if (subGroup != null) {
                        // Same rule as the other table branches: assign the ordinal now, write it
                        // in ST for enabled items, and bump the counter once the item is closed.
                        subGroup.setOrdinal(String.valueOf(groupOrdinalPool.value));
                    }
                    if (accessorIndex > 0) {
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
                    if (!StringUtil.isEmpty(eventServerText)) {
                        renderBuffer.append(";status='");
                        renderBuffer.append(eventServerText);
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
                    if (!StringUtil.isEmpty(eventServerText)) {
                        renderBuffer.append(";status=''");
                    }
                    if (!StringUtil.isEmpty(onMouseOut)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOut);
                    }
                    renderBuffer.append(";\"");
                    if (itemActive) {
                        if (!StringUtil.isEmpty(clickScriptEven)) {
                            renderBuffer.append(" onClick=\"");
                            // The "jscript:" prefix comes before the HP call, so it heads the
                            // whole handler, including the declared icon variables and the item's
                            // script.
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
                            renderBuffer.append(clickScriptEven);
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
                    // bg is written when either the item or the group names a real image.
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
                    if (StringUtil.isEmpty(hoverBackgroundImage11)
                            || !hoverBackgroundImage11.equalsIgnoreCase("inherited")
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

                    // The nobrdr rule matches the first branch, but the value written here is 1.
                    if (!StringUtil.isEmpty(selectHighlightColor) || !StringUtil.isEmpty(selectLowlightColor)) {
                        if (StringUtil.isEmpty(groupSelectHighlightColor)
                                && StringUtil.isEmpty(groupSelectLowlightColor)
                                && (StringUtil.isEmpty(hoverHighlightItemColor)
                                || hoverHighlightItemColor.equalsIgnoreCase("inherited"))
                                && (StringUtil.isEmpty(hoverLowlightItemColor)
                                || hoverLowlightItemColor.equalsIgnoreCase("inherited"))) {
                            renderBuffer.append("\" ");
                            renderBuffer.append(prefix);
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
                    // In this branch the caption, expander and divider cells carry
                    // unselectable="on".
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

                    // Flat style writes a fixed inline font, colour and padding in place of the
                    // Itm class. Class-based item styling does not reach these caption cells.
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
                        // Mirrors the off-screen test on the popup div. Every icon image,
                        // including the hover and padding ones, switches alignment together.
                        if ((docType != 12 && docType != 13) || contentTypeDecide != 4) {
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
                            if ((docType != 12 && docType != 13) || contentTypeDecide != 4) {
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
                            if ((docType != 12 && docType != 13) || contentTypeDecide != 4) {
                                renderBuffer.append("absmiddle");
                            } else {
                                renderBuffer.append("middle");
                            }
                            renderBuffer.append("\" alt=\"\" border=\"0\" height=\"1\" width=\"");
                            renderBuffer.append(iconPaddingRight);
                            renderBuffer.append("\" src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(commonICTS);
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
                    // A limit of 0 means no limit; otherwise the caption keeps that many
                    // characters and gets "..." appended.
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

                    // The expander cell is also marked unselectable in this branch.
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

                    // Counted once per item with a sub-group, enabled or not, as in the first
                    // branch.
                    if (subGroup != null) {
                        groupOrdinalPool.value++;
                    }

                } else if (docType11 == 1) {
                    int dividerSize = item.getDividerHeight();
                    String renderDividerColor = item.getDividerColor();
                    String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                    String renderDividerImage = item.getDividerImage();
                    String renderDividerAlign = item.getDividerImageAlignment();

                    // A divider's KN is "3" here as in the first branch.
                    if (accessorIndex > 0) {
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
                    // unselectable goes before the alignment and colour attributes on the divider
                    // cell.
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
                // Closes the single row opened for horizontal menus before the loop.
                renderBuffer.append("</tr>");
            }

            renderBuffer.append("</table>");

            // Must close as many divs as the border size opened above.
            if (commonBorderStyle > 0) {
                renderBuffer.append("</div>");
                if (commonBorderStyle == 2) {
                    renderBuffer.append("</div>");
                }
            }

            renderBuffer.append("</td></tr></table>");
            renderBuffer.append("</div>");

            // The scroll strips follow the popup div and also take the "jscript:" prefix on both
            // handlers.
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

        // Mode 3 cannot also reach the table branches above, so each item's ordinal is assigned
        // exactly once per call.
        if (docType == 3) {
            // Layer-based output: each item is drawn as a normal layer, a hidden hover layer and a mouse layer
            String effectiveBackgroundImage = null;
            String bgImageRenderPath = null;

            int hideMenuDelayTime = menu.getHideTimer();
            int maxCaptionTextLength = menu.getMaxTextLength();
            String commonBackgroundColor = menu.getBackgroundColor();
            String selectBackgroundColor = menu.getSelectedColor();
            String popupIcon = menu.getPopupIcon();
            String commonSelectedImage = menu.getSelectedPopupIcon();
            String commonBackgroundImage = menu.getBackgroundImage();
            String menuRenderImageContainerPath = menu.getServerImagePath();
            String menuRenderLocalImagesDirectoryPath = menu.getLocalImagePath();
            boolean scrolling = menu.getScrollEnabled();
            String commonScrollUpEnabledImage = menu.getScrollUpEnabledImage();
            String commonScrollDownEnabledImage = menu.getScrollDownEnabledImage();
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
            if (!StringUtil.isEmpty(commonBackgroundImage)) {
                effectiveBackgroundImage = commonBackgroundImage;
            }
            if (!StringUtil.isEmpty(groupBackgroundImage) && !groupBackgroundImage.equalsIgnoreCase("inherited")) {
                effectiveBackgroundImage = groupBackgroundImage;
            }

            // The popup is a hidden layer. Its own onmouseout starts the hide timer and its
            // onmouseover stops it. Its HiI call also passes the parent group id as a second
            // argument.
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
            // The popup layer starts hidden, while the item hover layers and scroll layers use
            // "hide".
            renderBuffer.append("\" visibility=\"hidden\" onmouseout=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("T(");
            renderBuffer.append(hideMenuDelayTime);
            renderBuffer.append(")\" onmouseover=\"");
            renderBuffer.append(prefix);
            renderBuffer.append("T('off')");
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
            renderBuffer.append("\"><table><tr><td></td></tr></table>");
            // The item index counts dividers here too, so the IH, IM and Ico ids line up with the
            // table modes' numbering.
            for (int i = 0; i < itemCount; i++) {
                Item item = items.getItem(i);
                String hoverItemBackgroundImage = null;
                String eventServerText = item.getStatusBar();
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
                int docType11 = item.getStyle();
                String hoverBackgroundImage11 = item.getSelectedBackgroundImage();

                String url;
                // Preview gives "#" as the URL and an empty click script, and in a local preview
                // the mouse scripts are dropped as well.
                if (!menu.isPreview()) {
                    url = item.getURL();
                } else {
                    url = "#";
                }

                String clickScriptEven;
                if (!menu.isPreview()) {
                    clickScriptEven = item.getOnClick();
                } else {
                    clickScriptEven = "";
                }

                // Later assignments win: the menu's selected image first, then the group's, then
                // the item's. A value of "inherited" at either level keeps the earlier image.
                if (!StringUtil.isEmpty(selectBackgroundImagePath)) {
                    hoverItemBackgroundImage = selectBackgroundImagePath;
                }
                if (!StringUtil.isEmpty(groupHoverBackgroundImage)
                        && !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                    hoverItemBackgroundImage = groupHoverBackgroundImage;
                }
                if (!StringUtil.isEmpty(hoverBackgroundImage11) && !hoverBackgroundImage11.equalsIgnoreCase("inherited")) {
                    hoverItemBackgroundImage = hoverBackgroundImage11;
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

                String hoverItemBackgroundColor;
                // In this mode the hover colour does fall back to the menu's selected colour when
                // item and group both say "inherited".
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

                if (docType11 == 0) {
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
                    // The normal layer uses the item's image only when no background colour
                    // resolved, so a colour always takes precedence over an image here.
                    if (!StringUtil.isEmpty(backgroundImage) && !backgroundImage.equalsIgnoreCase("inherited")
                            && StringUtil.isEmpty(renderItemBackgroundColor)) {
                        renderBuffer.append(" background=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(backgroundImage);
                        renderBuffer.append("\"");
                    }
                    renderBuffer.append(">");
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
                    // The spacer is written only when there is an icon and a positive padding.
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
                    renderBuffer.append("<nobr>");
                    // The caption limit also applies to both the normal and the hover layer.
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
                    // The sub-group arrow uses the popup icon in the normal layer and the selected
                    // popup icon in the hover layer.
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
                    // A disabled item's hover layer keeps only its colour and image and has no
                    // icon, caption or arrow inside.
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
                            // Without a selected icon, the hover layer repeats the normal icon.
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
                        if (subGroup != null) {
                            renderBuffer.append("<layer><img src=\"");
                            renderBuffer.append(bgImageRenderPath);
                            renderBuffer.append(commonSelectedImage);
                            renderBuffer.append("\" width=10 height=10 alt=\"\" border=0></layer>");
                        }
                    }
                    renderBuffer.append("</layer>");

                    // Transparent layer on top that takes the mouse events
                    renderBuffer.append("<layer id=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("IM");
                    renderBuffer.append(groupId);
                    renderBuffer.append("_");
                    renderBuffer.append(i);
                    renderBuffer.append("\" onmouseover=\"");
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
                        // HiI gets the group id as an extra argument in this mode, matching the
                        // popup layer's own call.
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
                    if (subGroup != null) {
                        // The ordinal is set here while ST is written, but the order is the same
                        // as in the table modes: assign, write it only for enabled items, then
                        // increment.
                        subGroup.setOrdinal(String.valueOf(groupOrdinalPool.value));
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
                    if (!StringUtil.isEmpty(eventServerText)) {
                        renderBuffer.append(";status='");
                        renderBuffer.append(eventServerText);
                        renderBuffer.append("'");
                    }
                    if (!StringUtil.isEmpty(onMouseOver)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOver);
                    }
                    renderBuffer.append("\" onmouseout=\"");
                    renderBuffer.append(prefix);
                    renderBuffer.append("ST()");
                    if (!StringUtil.isEmpty(eventServerText)) {
                        renderBuffer.append(";status=''");
                    }
                    if (!StringUtil.isEmpty(onMouseOut)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOut);
                    }
                    renderBuffer.append("\">");
                    if (itemActive) {
                        // Enabled items get an empty anchor whose onmouseup runs HP(0) and then
                        // either the click script or the navigation. As in the table modes, the
                        // script takes precedence over the URL.
                        renderBuffer.append("<a href=\"\" onmouseup=\"");
                        renderBuffer.append(prefix);
                        renderBuffer.append("HP(0);");
                        if (!StringUtil.isEmpty(clickScriptEven)) {
                            if (!StringUtil.isEmpty(iconImage)) {
                                renderBuffer.append("var Icon=");
                                if (!menu.isRemote()) {
                                    // The three item layers are written in the order normal,
                                    // hover, mouse. From the mouse layer, siblingBelow is the
                                    // hover layer and siblingBelow.siblingBelow is the normal one,
                                    // so changing the order breaks these paths. In remote mode the
                                    // images are looked up on document directly.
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
                            renderBuffer.append(clickScriptEven);
                        } else if (!StringUtil.isEmpty(url)) {
                            renderBuffer.append("location.href='");
                            renderBuffer.append(url);
                            renderBuffer.append("'");
                        }
                        renderBuffer.append("\"></a>");
                    }
                    renderBuffer.append("</layer>");
                } else if (docType11 == 1) {
                    // In this mode a divider's alignment is not read.
                    int dividerSize = item.getDividerHeight();
                    String renderDividerColor = item.getDividerColor();
                    String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                    String renderDividerImage = item.getDividerImage();
                    // A divider here is a single layer sized by the divider height. Its mouse-over
                    // calls NHM with 'space' and ST with the depth alone.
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
                        // The divider image is written after the divider layer's mouse handlers.
                        renderBuffer.append("<img border=0 alt=\"\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerImage);
                        renderBuffer.append("\">");
                    }
                    renderBuffer.append("</layer>");
                }
            }
            renderBuffer.append("</layer>");
            // Each scroll strip is an event layer followed by a separate layer holding its 10x10
            // arrow image. All four layers start hidden, and ScrMO gets only the group id in this
            // mode.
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

        // Modes 4 and 6 share this block and never take the table branches above.
        if (docType == 4 || docType == 6) {
            // DOM output addressed through document.getElementById
            String effectiveBackgroundImage = null;
            String bgImageRenderPath = null;

            int commonHideMenuTimeMilliseconds = menu.getHideTimer();
            // A border size of 2 gives two nested divs, any other positive size one, as in the
            // table branches.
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
            String commonICTS = menu.getClearPixelImage();
            String commonBackgroundImage = menu.getBackgroundImage();
            int accessorIndex = menu.getAccessorKeyCode();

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
            // The background table is opened only when an image resolved, and it is closed at the
            // end under the same test. The loop never reassigns effectiveBackgroundImage in this
            // mode, which keeps the opening and closing in step.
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
                String eventServerText = item.getStatusBar();
                String itemCssClassText = item.getCssClass();
                String iconImage = item.getIconImage();
                int iconPaddingRight = item.getIconPaddingRight();
                int iconWidth = item.getIconWidth();
                int iconHeight = item.getIconHeight();
                String iconOverImage = item.getSelectedIconImage();
                String iconDisablePath = item.getDisabledIconImage();
                boolean itemActive = item.getEnabled();
                int docType11 = item.getStyle();
                String itemCaptionText = item.getCaption();
                String backgroundColor = item.getBackgroundColor();
                String hoverBackgroundColor = item.getSelectedColor();
                String hoverHighlightItemColor = item.getSelectedHighlightColor();
                String hoverLowlightItemColor = item.getSelectedShadowColor();
                String hoverBackgroundImage11 = item.getSelectedBackgroundImage();

                String url;
                // Preview rules match the other branches: "#" for the URL, no click script, and no
                // mouse scripts in a local preview.
                if (!menu.isPreview()) {
                    url = item.getURL();
                } else {
                    url = "#";
                }

                String clickScriptEven;
                if (!menu.isPreview()) {
                    clickScriptEven = item.getOnClick();
                } else {
                    clickScriptEven = "";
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

                // Same as the first branch: when item and group both say "inherited", the hover
                // colour stays null and SC is left out.
                if (!StringUtil.isEmpty(hoverBackgroundColor) && hoverBackgroundColor.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupSelectBackgroundColor)
                            || !groupSelectBackgroundColor.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundColor = groupSelectBackgroundColor;
                    }
                } else {
                    hoverItemBackgroundColor = hoverBackgroundColor;
                }

                if (!StringUtil.isEmpty(hoverBackgroundImage11) && hoverBackgroundImage11.equalsIgnoreCase("inherited")) {
                    if (StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        hoverItemBackgroundImage = groupHoverBackgroundImage;
                    }
                } else {
                    hoverItemBackgroundImage = hoverBackgroundImage11;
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
                if (docType11 == 0) {
                    Group subGroup = item.getGroup();
                    if (subGroup != null) {
                        // The ordinal is set before the counter moves and matches the number
                        // written into ST below.
                        subGroup.setOrdinal(String.valueOf(groupOrdinalPool.value));
                    }
                    if (accessorIndex > 0) {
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
                    // The handler order matches the other table branches.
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
                    // The ordinal goes into ST only for enabled items with a sub-group.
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
                    if (!StringUtil.isEmpty(eventServerText)) {
                        renderBuffer.append(";status='");
                        renderBuffer.append(eventServerText);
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
                    if (!StringUtil.isEmpty(eventServerText)) {
                        renderBuffer.append(";status=''");
                    }
                    if (!StringUtil.isEmpty(onMouseOut)) {
                        renderBuffer.append(";");
                        renderBuffer.append(onMouseOut);
                    }
                    renderBuffer.append(";");
                    renderBuffer.append("\"");
                    // The click script takes precedence over the URL. Icons are looked up with
                    // document.getElementById here instead of document.all.
                    if (itemActive) {
                        if (!StringUtil.isEmpty(clickScriptEven)) {
                            renderBuffer.append(" onClick=\"");
                            renderBuffer.append(prefix);
                            renderBuffer.append("HP(0);");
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
                            renderBuffer.append(clickScriptEven);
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
                    // In this mode the border cell carries width="1".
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
                    // item's own background image value.
                    if (StringUtil.isEmpty(hoverBackgroundImage11)
                            || !hoverBackgroundImage11.equalsIgnoreCase("inherited")
                            || StringUtil.isEmpty(groupHoverBackgroundImage)
                            || !groupHoverBackgroundImage.equalsIgnoreCase("inherited")) {
                        renderBuffer.append("\" ");
                        renderBuffer.append(prefix);
                        renderBuffer.append("bg=\"");
                        if (!StringUtil.isEmpty(backgroundImage)) {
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
                        // Icon padding here is a right margin on the icon span, not a clear-pixel
                        // image.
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
                    // The same caption limit rule applies: 0 means unlimited.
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
                    // The expander cell follows the same rule as the other branches: every item
                    // with a sub-group, and a 10x10 icon.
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
                    // Counted once per item with a sub-group, enabled or not.
                    if (subGroup != null) {
                        groupOrdinalPool.value++;
                    }
                } else if (docType11 == 1) {
                    int dividerSize = item.getDividerHeight();
                    String renderDividerColor = item.getDividerColor();
                    String renderDividerBackgroundImage = item.getDividerBackgroundImage();
                    String renderDividerImage = item.getDividerImage();
                    String renderDividerAlign = item.getDividerImageAlignment();
                    // The divider's KN is "3" here as in the other table modes.
                    if (accessorIndex > 0) {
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
                    // No colspan is written for dividers in this mode.
                    renderBuffer.append(" ");
                    if (!menuPopupMode) {
                        renderBuffer.append("width");
                    } else {
                        renderBuffer.append("height");
                    }
                    renderBuffer.append("=\"");
                    renderBuffer.append(dividerSize);
                    renderBuffer.append("\">");
                    // The divider cell always holds an image: the divider image, or a 1x1 clear
                    // pixel when none is set. Both are display:block.
                    if (!StringUtil.isEmpty(renderDividerImage)) {
                        renderBuffer.append("<img style=\"display:block\" border=\"0\" alt=\"\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(renderDividerImage);
                        renderBuffer.append("\" />");
                    } else {
                        renderBuffer.append("<img style=\"display:block\" src=\"");
                        renderBuffer.append(bgImageRenderPath);
                        renderBuffer.append(commonICTS);
                        renderBuffer.append("\" width=\"1\" height=\"1\" alt=\"\" border=\"0\" />");
                    }
                    if (!menuPopupMode) {
                        renderBuffer.append("");
                    } else {
                        renderBuffer.append("</td>");
                    }
                }
                // Closes the per-item td or tr opened at the top of the loop.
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
            // This matches the conditional background table opened before the border divs.
            if (!StringUtil.isEmpty(effectiveBackgroundImage)) {
                renderBuffer.append("</td></tr></table>");
            }
            renderBuffer.append("</div>");
            // The scroll strips are written after the popup div, with direction 1 for up and 0 for
            // down.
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
            // Sub-group popups are appended only after the current popup, and its scroll strips,
            // are fully written. They end up as siblings in the buffer, never nested inside their
            // parent. The loop looks only at getGroup, not at the item style. The index i is the
            // same position used in the parent's element ids, so the child can rebuild the
            // opener's id, e.g. "G2_3". A group that can reach itself through its items would
            // recurse until the stack overflows, so the groups must form a tree.
            Group subGroup = items.getItem(i).getGroup();
            if (subGroup != null) {
                // Depth goes up by one only for the nested call and comes back down after it. So a
                // sub-group's items pass depth+1, while its popup container passes plain depth
                // back to its opener. With the root at depth 1, a first-level sub-group's items
                // pass 2 and its popup's HiI call passes 1, the same depth its opening item used.
                // There is no finally block, so if the nested call throws, depthPool stays raised
                // by one.
                depthPool.value++;
                Ox438127AA(menu, subGroup, docType, renderBuffer, groupId, i, groupOrdinalPool, depthPool);
                depthPool.value--;
            }
        }
    }
}
