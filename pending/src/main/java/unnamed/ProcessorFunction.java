// Library cases of ProcessorFunction left out of the build (merged library code; the real library holds it).

            case 0: {
                EnabledPair update = (EnabledPair) this.target;
                // Kind 0 and the default branch require p to be an ActionEvent; kind 1 ignores p.
                ActionEvent event = (ActionEvent) p;
                update.first.setChecked(this.enabled);
                update.second.setEnabled(this.enabled);
                return new ToggleAction(event, update, (byte) 0);
            }
            default: {
                ToggleableTarget update = (ToggleableTarget) this.target;
                ActionEvent event = (ActionEvent) p;
                update.setEnabled(this.enabled);
                return new ToggleAction(event, update, (byte) 1);
            }
