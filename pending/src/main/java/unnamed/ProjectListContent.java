// Library cases of ProjectListContent left out of the build (merged library code; the real library holds it): the material icon Outlined.FolderOff
                  VectorIcon folderOff = FolderOffIconCache.cached;
                  /**
                   * A non-null cache skips the whole build, so every later read returns the same
                   * instance.
                   */
                  if (folderOff == null) {
                     // Built once on first use and cached afterwards.
                     VectorIconBuilder builder = new VectorIconBuilder("Outlined.FolderOff", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                     int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                     long black;
                     // The color is kept in black so that the second path's fill uses the same
                     // value.
                     SolidFill fill = new SolidFill(black = Colors.BLACK);
                     VectorPathBuilder path = new VectorPathBuilder((byte) 1);
                     // Coordinates lie in the 24 by 24 viewport set on the builder. Relative calls
                     // move from the current point: from (20,6), a horizontal step of -8 reaches
                     // (12,6), then a (-2,-2) step reaches (10,4).
                     path.moveTo(20.0F, 6.0F);
                     path.horizontalLineToRelative(-8.0F);
                     path.relativeLineTo(-2.0F, -2.0F);
                     path.horizontalLineTo(7.17F);
                     path.relativeLineTo(4.0F, 4.0F);
                     path.horizontalLineTo(20.0F);
                     path.verticalLineToRelative(9.17F);
                     path.relativeLineTo(1.76F, 1.76F);
                     path.curveTo(21.91F, 18.65F, 22.0F, 18.34F, 22.0F, 18.0F);
                     path.verticalLineTo(8.0F);
                     path.curveTo(22.0F, 6.9F, 21.1F, 6.0F, 20.0F, 6.0F);
                     path.close();
                     // The first path's segments are added before the second path builder starts.
                     VectorIconBuilder.addPath(builder, path.segments, fill);
                     SolidFill fill2 = new SolidFill(black);
                     VectorPathBuilder path2 = new VectorPathBuilder((byte) 1);
                     // This path holds two subpaths, each opened by moveTo and ended by close.
                     path2.moveTo(2.1F, 2.1F);
                     path2.lineTo(0.69F, 3.51F);
                     path2.relativeLineTo(1.56F, 1.56F);
                     path2.curveTo(2.1F, 5.35F, 2.01F, 5.66F, 2.01F, 6.0F);
                     path2.lineTo(2.0F, 18.0F);
                     path2.relativeCurveTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                     path2.horizontalLineToRelative(13.17F);
                     path2.relativeLineTo(3.31F, 3.31F);
                     path2.relativeLineTo(1.41F, -1.41F);
                     path2.lineTo(2.1F, 2.1F);
                     path2.close();
                     // The second subpath runs from (4,18) up to (4,6.83), then diagonally to
                     // (15.17,18) and back along y = 18, which makes a triangle.
                     path2.moveTo(4.0F, 18.0F);
                     path2.verticalLineTo(6.83F);
                     path2.lineTo(15.17F, 18.0F);
                     path2.horizontalLineTo(4.0F);
                     path2.close();
                     VectorIconBuilder.addPath(builder, path2.segments, fill2);
                     folderOff = builder.build();
                     // The icon is cached only after both paths are added, so the cache never
                     // holds a partly built icon.
                     FolderOffIconCache.cached = folderOff;
                  }
