// Library cases of SessionComparator left out of the build (merged library code; the real library holds it)
            // Orders numbers by the index the lookup reports for each, in ascending order.
            case 2: {
                IndexLookup x;
                int start;
                int start2;
                // indexOf runs once for p0 and once for p1 on every comparison, and the two
                // Integer results are compared, so equal indexes give 0.
                long j = ((Number) p0).longValue();
                x = (IndexLookup) context;
                start = x.indexOf(j);
                Integer integerValueOf = Integer.valueOf(start);
                start2 = x.indexOf(((Number) p1).longValue());
                int iCompareTo3 = integerValueOf.compareTo(Integer.valueOf(start2));
                return iCompareTo3;
            }
            case 3: {
                // Kind 3: the context comparator decides first, and only a tie falls through to
                // the keys of the entries.
                int iCompare2 = ((Comparator) context).compare(p0, p1);
                if (iCompare2 != 0) {
                    return iCompare2;
                }
                EntryKey key = ((RankedEntry) p0).key;
                EntryKey key2 = ((RankedEntry) p1).key;
                // Primary values are compared as floats, and the secondary value decides only when
                // they are equal. Example: primaries 1.5 and 2.0 give a negative result, so the
                // first entry sorts earlier.
                if (key.primary() != key2.primary()) {
                    iCompare2 = Float.compare(key.primary(), key2.primary());
                } else {
                    iCompare2 = ValueUtils.compareValues(key.secondary(), key2.secondary());
                }
                return iCompare2;
            }
            default: {
                // Default: another SessionComparator decides first. A tie goes to the lower
                // position, so positions 3 and 7 give a negative result and 3 sorts first.
                int iCompare3 = ((SessionComparator) context).compare(p0, p1);
                if (iCompare3 != 0) {
                    return iCompare3;
                }
                Integer numValueOf = Integer.valueOf(((RankedEntry) p0).position);
                Integer numValueOf2 = Integer.valueOf(((RankedEntry) p1).position);
                int iCompareTo4 = numValueOf.compareTo(numValueOf2);
                return iCompareTo4;
            }
